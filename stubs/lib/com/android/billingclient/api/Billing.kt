// Stand-in for Google Play Billing (a billing service cannot be had here; the served 4.x+
// libraries lack calls this app makes): exactly the members PremiumActivity calls. It answers
// unpaid: no purchases, no history. It lists the products put into BillingStandIn.products, and a
// purchase flow reports USER_CANCELED unless BillingStandIn.nextPurchase was set by a test's call.
package com.android.billingclient.api

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import org.json.JSONObject

object BillingStandIn {
    val products = ArrayList<SkuDetails>()
    var nextPurchase: Purchase? = null
}

class BillingResult(val responseCode: Int)

class SkuDetails(originalJson: String) {
    private val json = JSONObject(originalJson)
    val sku: String get() = json.getString("productId")
    val title: String get() = json.optString("title")
    val price: String get() = json.optString("price")
}

class Purchase(originalJson: String, val signature: String) {
    private val json = JSONObject(originalJson)
    val sku: String get() = json.getString("productId")
    val purchaseToken: String get() = json.getString("purchaseToken")

    class PurchasesResult(val billingResult: BillingResult, val purchasesList: List<Purchase>?)
}

class PurchaseHistoryRecord(originalJson: String) {
    val sku: String = JSONObject(originalJson).getString("productId")
}

fun interface PurchasesUpdatedListener {
    fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?)
}

fun interface PurchaseHistoryResponseListener {
    fun onPurchaseHistoryResponse(billingResult: BillingResult, purchaseHistoryRecordList: MutableList<PurchaseHistoryRecord>?)
}

fun interface SkuDetailsResponseListener {
    fun onSkuDetailsResponse(billingResult: BillingResult, skuDetailsList: MutableList<SkuDetails>?)
}

fun interface ConsumeResponseListener {
    fun onConsumeResponse(billingResult: BillingResult, purchaseToken: String)
}

fun interface AcknowledgePurchaseResponseListener {
    fun onAcknowledgePurchaseResponse(billingResult: BillingResult)
}

interface BillingClientStateListener {
    fun onBillingSetupFinished(billingResult: BillingResult)
    fun onBillingServiceDisconnected()
}

class BillingFlowParams private constructor(val skuDetails: SkuDetails?) {
    class Builder {
        private var skuDetails: SkuDetails? = null
        fun setSkuDetails(skuDetails: SkuDetails) = apply { this.skuDetails = skuDetails }
        fun build() = BillingFlowParams(skuDetails)
    }

    companion object {
        fun newBuilder() = Builder()
    }
}

class SkuDetailsParams private constructor(val skusList: List<String>, val skuType: String) {
    class Builder {
        private var skus: List<String> = emptyList()
        private var type = ""
        fun setSkusList(skus: List<String>) = apply { this.skus = skus }
        fun setType(type: String) = apply { this.type = type }
        fun build() = SkuDetailsParams(skus, type)
    }

    companion object {
        fun newBuilder() = Builder()
    }
}

class ConsumeParams private constructor(val purchaseToken: String) {
    class Builder {
        private var token = ""
        fun setPurchaseToken(token: String) = apply { this.token = token }
        fun build() = ConsumeParams(token)
    }

    companion object {
        fun newBuilder() = Builder()
    }
}

class AcknowledgePurchaseParams private constructor(val purchaseToken: String) {
    class Builder {
        private var token = ""
        fun setPurchaseToken(token: String) = apply { this.token = token }
        fun build() = AcknowledgePurchaseParams(token)
    }

    companion object {
        fun newBuilder() = Builder()
    }
}

class BillingClient private constructor(private val listener: PurchasesUpdatedListener?) {
    private val handler = Handler(Looper.getMainLooper())
    private val ok = BillingResult(BillingResponseCode.OK)

    object BillingResponseCode {
        const val OK = 0
        const val USER_CANCELED = 1
    }

    object SkuType {
        const val SUBS = "subs"
    }

    class Builder {
        private var listener: PurchasesUpdatedListener? = null
        /**
         * This does nothing, and build() checks nothing here. Play Billing throws on build() if
         * pending purchases were not enabled or no listener was set.
         */
        fun enablePendingPurchases() = this
        fun setListener(listener: PurchasesUpdatedListener) = apply { this.listener = listener }
        fun build() = BillingClient(listener)
    }

    fun startConnection(listener: BillingClientStateListener) {
        // Setup always reports OK here, and onBillingServiceDisconnected is never called. The real
        // client binds to the Play service and can report errors or disconnect.
        handler.post { listener.onBillingSetupFinished(ok) }
    }

    fun queryPurchases(skuType: String) = Purchase.PurchasesResult(ok, emptyList())

    fun queryPurchaseHistoryAsync(skuType: String, listener: PurchaseHistoryResponseListener) {
        handler.post { listener.onPurchaseHistoryResponse(ok, mutableListOf()) }
    }

    fun querySkuDetailsAsync(params: SkuDetailsParams, listener: SkuDetailsResponseListener) {
        val found = BillingStandIn.products.filterTo(ArrayList()) { it.sku in params.skusList }
        handler.post { listener.onSkuDetailsResponse(ok, found) }
    }

    /**
     * No purchase screen is shown here, and params are ignored, so the purchase reported need not
     * match the chosen sku.
     */
    fun launchBillingFlow(activity: Activity, params: BillingFlowParams): BillingResult {
        val purchase = BillingStandIn.nextPurchase
        BillingStandIn.nextPurchase = null
        handler.post {
            if (purchase == null) listener?.onPurchasesUpdated(BillingResult(BillingResponseCode.USER_CANCELED), null)
            else listener?.onPurchasesUpdated(ok, mutableListOf(purchase))
        }
        return ok
    }

    fun consumeAsync(params: ConsumeParams, listener: ConsumeResponseListener) {
        // Reports OK without consuming anything.
        handler.post { listener.onConsumeResponse(ok, params.purchaseToken) }
    }

    fun acknowledgePurchase(params: AcknowledgePurchaseParams, listener: AcknowledgePurchaseResponseListener) {
        // Reports OK without acknowledging anything.
        handler.post { listener.onAcknowledgePurchaseResponse(ok) }
    }

    companion object {
        fun newBuilder(context: Context) = Builder()
    }
}
