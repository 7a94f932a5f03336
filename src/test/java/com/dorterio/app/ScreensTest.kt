/*
 * Drives whole screens under Robolectric: the search list of relationships, the settings actions
 * and logout, and the premium purchase flow through the billing stub. Each activity is built with
 * setup(), so it has been created and resumed before any view is read. Views are reached through
 * binding, and list rows through synthetic ids after rows() lays out the RecyclerView by hand.
 * premium() fills BillingStandIn.products before the activity is built, because the stub reads
 * that list when the product query is made.
 */
package com.dorterio.app

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.android.billingclient.api.BillingStandIn
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.birdeveloper.rapi.Rapi
import com.dorterio.app.model.FirebaseUser
import com.dorterio.app.model.Relationship
import com.dorterio.app.ui.login.LoginActivity
import com.dorterio.app.ui.premium.PremiumActivity
import com.dorterio.app.ui.search.SearchActivity
import com.dorterio.app.ui.settings.SettingsActivity
import com.dorterio.app.util.RealmHelper
import com.google.firebase.firestore.ktx.firestore
import com.google.firebase.ktx.Firebase
import com.onesignal.OneSignal
import io.realm.Realm
import kotlinx.android.synthetic.main.row_user.view.sl_user_action
import kotlinx.android.synthetic.main.row_user.view.txt_content_full_name
import kotlinx.android.synthetic.main.row_user.view.txt_user_action
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

class ScreensTest : AppTest() {

    /**
     * Robolectric does not lay out this list by itself, so it is measured with an unspecified spec
     * and laid out at 1000 by 4000 px. Only rows that fit in that height become children and are
     * returned.
     */
    private fun rows(recycler: RecyclerView): List<View> {
        recycler.measure(0, 0)
        recycler.layout(0, 0, 1000, 4000)
        return (0 until recycler.childCount).map { recycler.getChildAt(it) }
    }

    @Test
    fun searchListsRelationshipsByNameFiltersAndFollows() {
        signIn()
        loadDashboard()
        val search = Robolectric.buildActivity(SearchActivity::class.java).setup().get()
        val names = search.userList.map { it.full_name }
        // Names must come in ascending string order, one entry for every Relationship row in the
        // default Realm.
        assertEquals(names.sortedBy { it }, names)
        assertEquals(Realm.getDefaultInstance().where(Relationship::class.java).findAll().size, names.size)
        // The search icon is clicked before typing. Each text change is expected to refilter at
        // once: "zzz" matches no one and shows the not-found text, and an empty query brings back
        // the full list.
        search.binding.imgSearch.performClick()
        search.binding.edtSearch.setText("zzz")
        assertEquals(View.VISIBLE, search.binding.txtNotFound.visibility)
        assertEquals(0, search.binding.recyclerUser.adapter!!.itemCount)
        search.binding.edtSearch.setText("")
        assertEquals(View.GONE, search.binding.txtNotFound.visibility)
        assertEquals(names.size, search.binding.recyclerUser.adapter!!.itemCount)
        search.binding.edtSearch.setText("Kerem")
        assertEquals(View.GONE, search.binding.txtNotFound.visibility)
        val following = storedUser().countFollowers!!
        // single() throws unless exactly one row is laid out, so "Kerem" has to match exactly one
        // relationship.
        val row = rows(search.binding.recyclerUser).single()
        assertEquals("Takip et", row.txt_user_action.text)
        row.sl_user_action.performClick()
        // The follow on this row has to reach the server as 100 following 120, and the stored
        // user's countFollowers must then rise by one.
        waitFor { server.follows("100", "120") }
        assertEquals(following + 1, storedUser().countFollowers)
        search.binding.imgSearch.performClick()
        val kerem = rows(search.binding.recyclerUser).first { it.txt_content_full_name.text == "Kerem Test" }
        // After the follow, the same person's row must show the unfollow label.
        assertEquals("Takibi bırak", kerem.txt_user_action.text)

        // A follow the server accepts is reported to its caller.
        Rapi.init(search, "https://instagram.com/", mapOf("Cookie" to pref.cookie, "x-csrftoken" to pref.csrfToken), 120)
        var followed: Boolean? = null
        search.searchActivityViewModel.follow("101") { followed = it }
        waitFor { followed != null }
        assertEquals(true, followed)
    }

    @Test
    fun settingsShowsUserAndRunsEachAction() {
        signIn()
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        assertEquals("deniz", settings.binding.txtSettingsFullname.text.toString())
        assertTrue(settings.binding.notificationAction.isChecked)
        settings.binding.notificationAction.toggle(false)
        // Turning the switch off is expected to clear pref.notificationVisible and to leave
        // OneSignal unsubscribed.
        waitFor { !pref.notificationVisible }
        assertFalse(OneSignal.subscribed)
        settings.binding.slFeedback.performClick()
        // nextStartedActivity takes the oldest recorded intent, so each check must follow its
        // click in the same order.
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(settings).nextStartedActivity.action)
        settings.binding.slPlayStore.performClick()
        assertEquals("market://details?id=com.dorterio.app", shadowOf(settings).nextStartedActivity.dataString)
        settings.binding.slPrivacy.performClick()
        assertEquals("https://privacy.example/eula", shadowOf(settings).nextStartedActivity.dataString)
        settings.binding.txtProfileViewedSettings.performClick()
        assertEquals("https://instagram.com/_u/deniz", shadowOf(settings).nextStartedActivity.dataString)

        // Seeds a relationship and a device id so the checks after logout can show what is cleared
        // (userName and all Relationship rows) and what is kept (deviceId).
        RealmHelper.save(Relationship().apply { id = "101"; username = "ayse" })
        pref.deviceId = "device-1"
        settings.binding.llLogout.performClick()
        // Logout first shows a confirmation dialog, and the test presses its OK view.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.txt_alert_ok)!!.performClick()
        assertEquals(LoginActivity::class.java.name, started(settings))
        assertEquals("", pref.userName)
        assertEquals("device-1", pref.deviceId)
        assertEquals(0, RealmHelper.findAll(Relationship::class.java).size)
    }

    private fun product(sku: String, price: String) =
        SkuDetails("""{"productId":"$sku","title":"$sku premium","price":"$price"}""")

    private fun premium(): PremiumActivity {
        BillingStandIn.products.clear()
        // Three price formats are used: a currency code with a decimal comma, a code with a
        // decimal point, and a symbol with a decimal comma. They are expected to show as "₺
        // 24,99", "$ 4.99" and "€ 39.99".
        BillingStandIn.products += listOf(product("weekly", "TRY 24,99"), product("monthly", "USD 4.99"), product("yearly", "€39,99"))
        val premium = Robolectric.buildActivity(PremiumActivity::class.java).setup().get()
        // The stub posts the product details to the main looper, so the test waits until all three
        // have arrived.
        waitFor { premium.allSkuDetailsList.size == 3 }
        return premium
    }

    @Test
    fun premiumListsSubscriptionsWithParsedPricesAndCompletesAPurchase() {
        signIn()
        // Starts the Firestore user document as not premium, so the purchase must turn is_premium
        // to true.
        Firebase.firestore.collection("users").document("deniz").set(FirebaseUser(ds_user_id = "100", username = "deniz", is_premium = false))
        val premium = premium()
        assertEquals(5, premium.binding.vpPager.adapter!!.count)
        // A price that neither reading parses is shown with its currency code replaced.
        assertEquals("₺ 24,99", premium.binding.txtPackage1Title.text.toString())
        assertEquals("$ 4.99", premium.binding.txtPackage2Title.text.toString())
        assertEquals("€ 39.99", premium.binding.txtPackage3Title.text.toString())
        assertEquals("monthly premium", premium.binding.txtPackage2Content.text.toString())

        // The stub hands this purchase to the next launched flow and then clears it, so the click
        // on the monthly package completes it.
        BillingStandIn.nextPurchase = Purchase("""{"productId":"monthly","purchaseToken":"pt1"}""", "")
        premium.binding.slPackage2.performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == "Satın alma başarılı" }
        assertTrue(pref.premiumUser)
        assertEquals(true, Firebase.firestore.collection("users").document("deniz").data()!!["is_premium"])
        assertEquals("0", server.premium[""])
    }

    @Test
    fun cancelledPurchaseShowsItsMessage() {
        signIn()
        val premium = premium()
        // No purchase is set for this flow, so the stub reports USER_CANCELED. No premium flag may
        // be set, and the server must receive nothing.
        premium.binding.slPackage1.performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == "You've cancelled the Google play billing process..." }
        assertFalse(pref.premiumUser)
        assertTrue(server.premium.isEmpty())
    }
}
