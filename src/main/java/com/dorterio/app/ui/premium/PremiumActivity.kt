/*
 * Runs a subscription purchase screen on Google Play Billing. It connects a BillingClient, and
 * once setup succeeds it queries the three subscription ids in subsList. Their details fill
 * allSkuDetailsList and the three package cards with a title and a reformatted price. Tapping a
 * card finds the matching SkuDetails and either consumes existing subs purchases (marking the user
 * premium) or launches the billing flow. Purchase results arrive in onPurchasesUpdated, which
 * acknowledges each one; acknowledgement sets the premium preference, logs a priced event and
 * calls purchaseCompleted, which updates Firestore and the server through the view model.
 * billingClient and logger are lateinit and created in initView, so every billing and purchase
 * callback depends on initView having run first.
 */
package com.dorterio.app.ui.premium

import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchaseHistoryRecord
import com.android.billingclient.api.PurchaseHistoryResponseListener
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.birdeveloper.handyutils.error
import com.birdeveloper.handyutils.success
import com.birdeveloper.rapi.Rapi
import com.facebook.appevents.AppEventsLogger
import com.google.firebase.firestore.ktx.firestore
import com.google.firebase.ktx.Firebase
import com.dorterio.app.R
import com.dorterio.app.base.BaseActivity
import com.dorterio.app.databinding.ActivityPremiumBinding
import com.dorterio.app.model.SlidingGenerator
import com.dorterio.app.util.Constants
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber
import java.util.WeakHashMap

/**
 * The activity is its own PurchasesUpdatedListener, registered through setListener, and its own
 * PurchaseHistoryResponseListener, passed to queryPurchaseHistoryAsync, so both kinds of billing
 * result come back into this class.
 */
class PremiumActivity : BaseActivity<PremiumViewModel, ActivityPremiumBinding>(), PurchasesUpdatedListener,
    PurchaseHistoryResponseListener {
    val premiumViewModel: PremiumViewModel by viewModel()
    /**
     * These are the subscription product ids queried as SUBS; the click handlers and loadProducts
     * compare against the same literal strings, so changing an id here means changing those
     * comparisons too.
     */
    var subsList: MutableList<String> = mutableListOf("weekly", "monthly", "yearly")
    private val productIdsList: List<String>? = null

    override fun getViewModel(): Class<PremiumViewModel> = PremiumViewModel::class.java

    override fun getLayoutRes(): Int = R.layout.activity_premium

    /**
     * Hands the Koin-injected instance to the base class field; purchaseCompleted calls
     * viewModel.setPremium, so it relies on this assignment having happened.
     */
    override fun onCreatedFinished() {
        viewModel = premiumViewModel
    }

    /**
     * Appended to by the sku-details callback in loadProducts without being cleared first, and
     * empty until that callback runs, so a card tapped before then matches nothing and does
     * nothing.
     */
    val allSkuDetailsList: MutableList<SkuDetails> = ArrayList()
    /**
     * This constant 0 is what purchaseCompleted passes to setPremium, whichever package was
     * bought.
     */
    val clickPremiumType = 0


    override fun initView() {
        binding.vpPager.adapter = SlidingPagerAdapter(this, SlidingGenerator.generateSlide())
        binding.indicator.setViewPager(binding.vpPager)

        // Must be assigned before any purchase is acknowledged, because acknowledgePurchase logs
        // through this lateinit field.
        logger = AppEventsLogger.newLogger(this)
        logger.logEvent("PremiumOpen")

        binding.imgClose.setOnClickListener {
            finish()
            overridePendingTransition(R.anim.nothing, R.anim.bottom_down)
        }


        // The library requires enablePendingPurchases before build; setListener(this) routes every
        // purchase update to onPurchasesUpdated.
        billingClient = BillingClient.newBuilder(this@PremiumActivity)
            .enablePendingPurchases().setListener(this).build()

        // The connection is asynchronous, and products are loaded only when setup reports OK; the
        // disconnect callback is empty, so nothing reconnects here.
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                if (billingResult.responseCode ==  BillingClient.BillingResponseCode.OK) {
                    loadProducts()
                    queryInventoryAsync()
                }
            }

            override fun onBillingServiceDisconnected() {
            }
        })

        // Finds the "weekly" SkuDetails and decides between consuming and buying. When
        // queryPurchases gives a non-null list, each existing subs purchase is consumed, and the
        // consume callback ignores its result and marks the user premium. The flow launches only
        // if that list held no purchases, or if it was null. Example: one earlier purchase sets
        // isConsume to true, so no billing flow opens.
        binding.slPackage1.setOnClickListener {
            allSkuDetailsList.forEach {
                if (it.sku == "weekly") {
                    val billingFlowParams = BillingFlowParams.newBuilder().setSkuDetails(it).build()
                    val result = billingClient.queryPurchases("subs")
                    if (result.purchasesList != null) {
                        // Becomes true as soon as any purchase is iterated, before its
                        // asynchronous consume finishes.
                        var isConsume = false
                        billingClient.queryPurchases("subs").purchasesList?.forEach { purchase ->
                            billingClient.consumeAsync(
                                ConsumeParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()
                            ) { _, _ ->
                                if (Timber.treeCount() > 0)
                                    Timber.d("geçmişte satın alınmış şey tüketildi")
                                pref.premiumUser = true
                                purchaseCompleted(purchase.sku, purchase.purchaseToken)
                            }
                            isConsume = true
                        }

                        if (!isConsume) {
                            // The spinner shown here is hidden again by onPurchasesUpdated,
                            // whatever the result.
                            loadingShow()
                            billingClient.launchBillingFlow(this, billingFlowParams)
                        } else {
                            if (Timber.treeCount() > 0)
                                Timber.d("asdasd")
                        }
                    } else {
                        loadingShow()
                        billingClient.launchBillingFlow(this, billingFlowParams)
                    }
                }
            }
        }

        // Same decision as the weekly card, applied to the "monthly" SkuDetails.
        binding.slPackage2.setOnClickListener {
            allSkuDetailsList.forEach {
                if (it.sku == "monthly") {
                    val billingFlowParams = BillingFlowParams.newBuilder()
                        .setSkuDetails(it).build()

                    val result = billingClient.queryPurchases("subs")
                    if (result.purchasesList != null) {
                        var isConsume = false
                        billingClient.queryPurchases("subs").purchasesList?.forEach { purchase ->
                            billingClient.consumeAsync(
                                ConsumeParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()
                            ) { _, _ ->
                                if (Timber.treeCount() > 0)
                                    Timber.d("geçmişte satın alınmış şey tüketildi")
                                pref.premiumUser = true
                                purchaseCompleted(purchase.sku, purchase.purchaseToken)
                            }
                            isConsume = true
                        }

                        if (!isConsume) {
                            loadingShow()
                            billingClient.launchBillingFlow(this, billingFlowParams)
                        } else {
                            if (Timber.treeCount() > 0)
                                Timber.d("asdasd")
                        }
                    } else {
                        loadingShow()
                        billingClient.launchBillingFlow(this, billingFlowParams)
                    }

                }
            }
        }

        // Same decision as the weekly card, applied to the "yearly" SkuDetails.
        binding.slPackage3.setOnClickListener {
            allSkuDetailsList.forEach {
                if (it.sku == "yearly") {
                    val billingFlowParams = BillingFlowParams.newBuilder()
                        .setSkuDetails(it).build()

                    val result = billingClient.queryPurchases("subs")
                    if (result.purchasesList != null) {
                        var isConsume = false
                        billingClient.queryPurchases("subs").purchasesList?.forEach { purchase ->
                            billingClient.consumeAsync(
                                ConsumeParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()
                            ) { _, _ ->
                                if (Timber.treeCount() > 0)
                                    Timber.d("geçmişte satın alınmış şey tüketildi")
                                pref.premiumUser = true
                                purchaseCompleted(purchase.sku, purchase.purchaseToken)
                            }
                            isConsume = true
                        }

                        if (!isConsume) {
                            loadingShow()
                            billingClient.launchBillingFlow(this, billingFlowParams)
                        } else {
                            if (Timber.treeCount() > 0)
                                Timber.d("asdasd")
                        }
                    } else {
                        loadingShow()
                        billingClient.launchBillingFlow(this, billingFlowParams)
                    }
                }
            }
        }

    }

    private lateinit var billingClient: BillingClient

    /**
     * Starts two independent async queries: purchase history, answered in
     * onPurchaseHistoryResponse, and sku details, answered by the lambda below. The spinner shown
     * here is hidden only inside the per-item loop.
     */
    private fun loadProducts() {
        loadingShow()
        billingClient.queryPurchaseHistoryAsync(BillingClient.SkuType.SUBS, this)
        billingClient.querySkuDetailsAsync(
            SkuDetailsParams.newBuilder().setSkusList(subsList)
                .setType(BillingClient.SkuType.SUBS)
                .build()
        ) { billingResult, skuDetailsList ->
            if (billingResult.responseCode ==  BillingClient.BillingResponseCode.OK) {
                if (skuDetailsList != null && skuDetailsList.isNotEmpty()) {
                    for (skuDetails in skuDetailsList) {
                        allSkuDetailsList.add(skuDetails)

                        if (skuDetails.sku == "weekly") {
                            binding.txtPackage1Content.text = skuDetails.title
                            binding.txtPackage1Title.text = try {
                                if (Timber.treeCount() > 0)
                                    Timber.d("price: " + skuDetails.price)

                                var currency = skuDetails.price.split("\\s".toRegex())[0]
                                val price = try {
                                    skuDetails.price.split("\\s".toRegex())[1].toDouble()
                                } catch (e: Exception) {
                                    currency = skuDetails.price[0].toString()
                                    val digits = skuDetails.price.filterIndexed { i, _ -> i != 0 }
                                    try {
                                        digits.toDouble()
                                    } catch (e: Exception) {
                                        digits.replace(",", ".").toDouble()
                                    }
                                }
                                if (Timber.treeCount() > 0)
                                    Timber.d("---------------------------")
                                if (Timber.treeCount() > 0)
                                    Timber.d("price: $price --- currency: ${currency.replace("TRY", "₺").replace("USD", "\$")}")
                                if (Timber.treeCount() > 0)
                                    Timber.d("---------------------------")
                                "${currency.replace("TRY", "₺").replace("USD", "\$")} ${price}"
                            } catch (e: Exception) {
                                if (Timber.treeCount() > 0) {
                                    e.printStackTrace()
                                    Timber.d("error: ${Unit}")
                                }
                                try {
                                    skuDetails.price.replace("TRY", "₺")
                                        .replace("USD", "\$")
                                } catch (e: Exception) {
                                    if (Timber.treeCount() > 0) {
                                        e.printStackTrace()
                                        Timber.d("error: ${Unit}")
                                    }
                                    ""
                                }
                            }
                        } else if (skuDetails.sku == "monthly") {
                            // Same title and price formatting as the weekly card, written to the
                            // second package's views.
                            binding.txtPackage2Content.text = skuDetails.title
                            binding.txtPackage2Title.text = try {
                                if (Timber.treeCount() > 0)
                                    Timber.d("price: " + skuDetails.price)

                                var currency = skuDetails.price.split("\\s".toRegex())[0]
                                val price = try {
                                    skuDetails.price.split("\\s".toRegex())[1].toDouble()
                                } catch (e: Exception) {
                                    currency = skuDetails.price[0].toString()
                                    val digits = skuDetails.price.filterIndexed { i, _ -> i != 0 }
                                    try {
                                        digits.toDouble()
                                    } catch (e: Exception) {
                                        digits.replace(",", ".").toDouble()
                                    }
                                }
                                if (Timber.treeCount() > 0)
                                    Timber.d("---------------------------")
                                if (Timber.treeCount() > 0)
                                    Timber.d("price: $price --- currency: ${currency.replace("TRY", "₺").replace("USD", "\$")}")
                                if (Timber.treeCount() > 0)
                                    Timber.d("---------------------------")
                                "${currency.replace("TRY", "₺").replace("USD", "\$")} ${price}"
                            } catch (e: Exception) {
                                if (Timber.treeCount() > 0) {
                                    e.printStackTrace()
                                    Timber.d("error: ${Unit}")
                                }
                                try {
                                    skuDetails.price.replace("TRY", "₺")
                                        .replace("USD", "\$")
                                } catch (e: Exception) {
                                    if (Timber.treeCount() > 0) {
                                        e.printStackTrace()
                                        Timber.d("error: ${Unit}")
                                    }
                                    ""
                                }
                            }
                        } else if (skuDetails.sku == "yearly") {
                            // Same title and price formatting as the weekly card, written to the
                            // third package's views.
                            binding.txtPackage3Content.text = skuDetails.title
                            binding.txtPackage3Title.text = try {
                                if (Timber.treeCount() > 0)
                                    Timber.d("price: " + skuDetails.price)

                                var currency = skuDetails.price.split("\\s".toRegex())[0]
                                val price = try {
                                    skuDetails.price.split("\\s".toRegex())[1].toDouble()
                                } catch (e: Exception) {
                                    currency = skuDetails.price[0].toString()
                                    val digits = skuDetails.price.filterIndexed { i, _ -> i != 0 }
                                    try {
                                        digits.toDouble()
                                    } catch (e: Exception) {
                                        digits.replace(",", ".").toDouble()
                                    }
                                }
                                if (Timber.treeCount() > 0)
                                    Timber.d("---------------------------")
                                if (Timber.treeCount() > 0)
                                    Timber.d("price: $price --- currency: ${currency.replace("TRY", "₺").replace("USD", "\$")}")
                                if (Timber.treeCount() > 0)
                                    Timber.d("---------------------------")
                                "${currency.replace("TRY", "₺").replace("USD", "\$")} ${price}"
                            } catch (e: Exception) {
                                if (Timber.treeCount() > 0) {
                                    e.printStackTrace()
                                    Timber.d("error: ${Unit}")
                                }
                                try {
                                    skuDetails.price.replace("TRY", "₺")
                                        .replace("USD", "\$")
                                } catch (e: Exception) {
                                    if (Timber.treeCount() > 0) {
                                        e.printStackTrace()
                                        Timber.d("error: ${Unit}")
                                    }
                                    ""
                                }
                            }
                        }
                        // Runs once per returned SkuDetails, so the spinner shown at the start of
                        // loadProducts is hidden after the first item is handled.
                        loadingHide()
                    }

                }
            }
        }
    }

    /**
     * On OK, each purchase in the list is acknowledged; the !! assumes the library sends a
     * non-null list with OK. A cancel and every other code each pass their own message to the
     * handyutils error helper, and the spinner is hidden in all three branches.
     */
    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        if (billingResult.responseCode ==  BillingClient.BillingResponseCode.OK) {
            for (purchase in purchases!!) {
                acknowledgePurchase(purchase, purchase.purchaseToken)
            }
        } else if (billingResult.responseCode ==  BillingClient.BillingResponseCode.USER_CANCELED) {
            error("You've cancelled the Google play billing process...")
        } else {
            error("Item not found or Google play billing error...")
        }
        loadingHide()
    }

    override fun onPurchaseHistoryResponse(billingResult: BillingResult, purchaseHistoryRecordList: MutableList<PurchaseHistoryRecord>?) {
        if (billingResult.responseCode ==  BillingClient.BillingResponseCode.OK) {
            if (purchaseHistoryRecordList != null) {
                for (purchase in purchaseHistoryRecordList) {
                    subsList.forEach {
                        if (it == purchase.sku) {

                        }
                    }
                }
            }
        }
    }


    lateinit var logger: AppEventsLogger

    /**
     * Acknowledges the purchase token, and only an OK acknowledgement has any effect. In that case
     * the method sets premiumUser, logs an event named after the sku with the parsed price as its
     * value, then calls purchaseCompleted. A non-OK result leaves everything unchanged.
     */
    private fun acknowledgePurchase(purchase: Purchase, purchaseToken: String) {
        val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
            .setPurchaseToken(purchaseToken)
            .build()
        billingClient.acknowledgePurchase(
            acknowledgePurchaseParams
        ) { billingResult ->
            if (billingResult.responseCode ==  BillingClient.BillingResponseCode.OK) {
                // This spinner stays up until the setPremium callback in purchaseCompleted hides
                // it.
                loadingShow()
                pref.premiumUser = true
                allSkuDetailsList.forEach {
                    if (it.sku == purchase.sku)
                        try {
                            // Reuses the display parser without the currency part: "USD 4.99"
                            // gives 4.99 from the split, and "₺29,99" gives 29.99 through the
                            // comma retry. If parsing still fails, the outer empty catch skips the
                            // log event but not the completion.
                            val price = try {
                                it.price.split("\\s".toRegex())[1].toDouble()
                            } catch (e: Exception) {
                                val digits = it.price.filterIndexed { i, _ -> i != 0 }
                                try {
                                    digits.toDouble()
                                } catch (e: Exception) {
                                    digits.replace(",", ".").toDouble()
                                }
                            }
                            logger.logEvent(purchase.sku, price)
                        }catch (e: Exception) { }
                }
                purchaseCompleted(purchase.sku, purchaseToken)
                if (Timber.treeCount() > 0)
                    Timber.d("result: ${purchase.sku}")
            }
        }
    }


    private fun queryInventoryAsync() {
        if (productIdsList != null) {
            if (Timber.treeCount() > 0)
                Timber.d("hiç bir veri yok")
            return
        }

        billingClient.querySkuDetailsAsync(
            SkuDetailsParams.newBuilder().setSkusList(subsList).setType(BillingClient.SkuType.SUBS)
                .build()
        ) { billingResult, skuDetailsList ->
            if (billingResult.responseCode ==  BillingClient.BillingResponseCode.OK) {
                if (skuDetailsList != null && skuDetailsList.isNotEmpty()) {
                    skuDetailsList.withIndex().forEach { (i, skuDetails) ->
                        subsList.forEach {
                            if (it == skuDetails.sku) {

                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Marks the user premium in two places. The Firestore update on users/<userName> has empty
     * listeners, so its outcome is never observed. For the server, Rapi is initialised with a
     * bearer header from pref.accessToken before setPremium, and the stored cookie header is put
     * back only after the callback arrives.
     */
    fun purchaseCompleted(productId: String, purchaseToken: String) {
        Firebase.firestore.collection("users").document(pref.userName)
            .update("is_premium", true)
            .addOnSuccessListener {  }
            .addOnFailureListener {  }

        val authHeaders = WeakHashMap<String, String>()
        authHeaders["Authorization"] = "Bearer ${pref.accessToken}"
        Rapi.init(this, Constants.BASE_URL, authHeaders, 120)

        // The callback receives a Boolean: the spinner is hidden either way, and the success
        // message appears only when it is true.
        viewModel.setPremium(clickPremiumType) {
            loadingHide()

            val cookieHeaders = WeakHashMap<String, String>()
            cookieHeaders["Cookie"] = pref.cookie
            Rapi.init(this, Constants.BASE_URL, cookieHeaders, 120)


            if (it)
                success(getString(R.string.satin_alma_basarili))
        }
    }


}
