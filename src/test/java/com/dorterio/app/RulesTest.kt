package com.dorterio.app

import com.dorterio.app.model.Blocked
import com.dorterio.app.model.Relationship
import com.dorterio.app.ui.main.BlockedStateCallback
import com.dorterio.app.ui.main.BlockedUpdateCallback
import com.dorterio.app.ui.premium.PremiumViewModel
import com.dorterio.app.ui.search.SearchActivityViewModel
import com.dorterio.app.util.DateUtils
import com.dorterio.app.util.RealmHelper
import com.birdeveloper.rapi.Rapi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import android.os.SystemClock
import java.net.ServerSocket
import java.util.Calendar

class RulesTest : AppTest() {

    private val emre = Relationship().apply { id = "108"; account_id = "100"; username = "emre"; full_name = "Emre Öztürk" }

    private fun blocked(id: String) = RealmHelper.findFirst(Blocked::class.java) { it.equalTo("id", id) }

    @Test
    fun blockedStateStoresOnEmptyProfileOnceAndClearsOtherwise() {
        BlockedStateCallback(emre).invoke("{}")
        val first = blocked("108")!!
        assertTrue(first.isBlocked)
        assertEquals(DateUtils.getToday(), first.date)
        RealmHelper.save(first.apply { date = "1/1/2026" })
        BlockedStateCallback(emre).invoke("{}")
        assertEquals("1/1/2026", blocked("108")!!.date)
        assertEquals(1, RealmHelper.findAll(Blocked::class.java).size)
        BlockedStateCallback(emre).invoke("""{"graphql":{}}""")
        assertNull(blocked("108"))
    }

    @Test
    fun blockedUpdateKeepsOneRowAndItsDate() {
        BlockedStateCallback(emre).invoke("{}")
        RealmHelper.save(blocked("108")!!.apply { date = "2/2/2026" })
        BlockedUpdateCallback(blocked("108")!!).invoke("""{"graphql":{}}""")
        assertFalse(blocked("108")!!.isBlocked)
        BlockedUpdateCallback(blocked("108")!!).invoke("{}")
        assertTrue(blocked("108")!!.isBlocked)
        assertEquals("2/2/2026", blocked("108")!!.date)
        assertEquals(1, RealmHelper.findAll(Blocked::class.java).size)
    }

    @Test
    fun todayIsDayMonthYearWithoutPadding() {
        val march5 = Calendar.getInstance().apply { set(2026, Calendar.MARCH, 5, 12, 0) }
        SystemClock.setCurrentTimeMillis(march5.timeInMillis)
        assertEquals("5/3/2026", DateUtils.getToday())
    }

    @Test
    fun requestsRetryFailuresUpToFiveAttemptsThenReportFalseButAnErrorAtOnce() {
        signIn()
        val headers = mapOf("Cookie" to pref.cookie)
        Rapi.init(RuntimeEnvironment.getApplication(), "https://instagram.com/", headers, 5)
        val search = SearchActivityViewModel(pref)
        var unfollowed: Boolean? = null
        search.unFollow("101") { unfollowed = it }
        waitFor { unfollowed != null }
        assertEquals(false, unfollowed)
        assertEquals(1, search.unFollowCount)
        assertTrue(server.follows("100", "101"))

        val closed = ServerSocket(0).use { it.localPort }
        System.setProperty("rapi.server", "http://127.0.0.1:$closed")
        var followed: Boolean? = null
        search.follow("101") { followed = it }
        val premium = PremiumViewModel(pref)
        var premiumSet: Boolean? = null
        premium.setPremium(1) { premiumSet = it }
        waitFor(60) { followed != null && premiumSet != null }
        assertEquals(false, followed)
        assertEquals(5, search.followCount)
        assertEquals(false, premiumSet)
        assertEquals(5, premium.premiumCount)
    }
}
