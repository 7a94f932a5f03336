/*
 * Tests app rules under Robolectric, on the AppTest base whose signIn, pref, server and waitFor
 * each test uses. The rules covered are blocked-profile rows that two callbacks keep in Realm, the
 * text formats of DateUtils, models sent through a Parcel and read by Gson, and how many times a
 * request is tried. Steps inside a test run in order, because later steps read the Realm rows or
 * counters that earlier ones left.
 */
package com.dorterio.app

import com.dorterio.app.model.Blocked
import com.dorterio.app.model.CreateGroupResponse
import com.dorterio.app.model.Media
import com.dorterio.app.model.MediaLikersResponse
import com.dorterio.app.model.Relationship
import com.dorterio.app.model.RelationshipResponse
import com.dorterio.app.model.SendMessageTextResponse
import com.dorterio.app.ui.main.BlockedStateCallback
import com.dorterio.app.ui.main.BlockedUpdateCallback
import com.dorterio.app.ui.premium.PremiumViewModel
import com.dorterio.app.ui.search.SearchActivityViewModel
import com.dorterio.app.util.DateUtils
import com.dorterio.app.util.RealmHelper
import com.birdeveloper.rapi.Rapi
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import android.os.Parcel
import android.os.Parcelable
import android.os.SystemClock
import java.net.ServerSocket
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

class RulesTest : AppTest() {

    /**
     * Fixture whose id "108" is the key that blocked("108") later looks up.
     */
    private val emre = Relationship().apply { id = "108"; account_id = "100"; username = "emre"; full_name = "Emre Öztürk" }

    /**
     * Gives the first Blocked row whose id field equals the argument, or null when there is none,
     * which is what the assertNull checks rely on.
     */
    private fun blocked(id: String) = RealmHelper.findFirst(Blocked::class.java) { it.equalTo("id", id) }

    @Test
    fun blockedStateStoresOnEmptyProfileOnceAndClearsOtherwise() {
        // An empty JSON object is the response that should be taken as a blocked profile: a new
        // row is expected, marked blocked and dated with DateUtils.getToday().
        BlockedStateCallback(emre).invoke("{}")
        val first = blocked("108")!!
        assertTrue(first.isBlocked)
        assertEquals(DateUtils.getToday(), first.date)
        // Changing the stored date and invoking again checks that an existing row is not
        // rewritten: the date must stay and the count must stay at one.
        RealmHelper.save(first.apply { date = "1/1/2026" })
        BlockedStateCallback(emre).invoke("{}")
        assertEquals("1/1/2026", blocked("108")!!.date)
        assertEquals(1, RealmHelper.findAll(Blocked::class.java).size)
        // A response that carries a graphql object should delete the row instead of updating it.
        BlockedStateCallback(emre).invoke("""{"graphql":{}}""")
        assertNull(blocked("108"))
    }

    @Test
    fun blockedUpdateKeepsOneRowAndItsDate() {
        // Seeds one blocked row through the state callback and gives it a known date, so the
        // update callback's effect on the date can be checked.
        BlockedStateCallback(emre).invoke("{}")
        RealmHelper.save(blocked("108")!!.apply { date = "2/2/2026" })
        // Unlike BlockedStateCallback, this callback is expected to flip isBlocked on the existing
        // row: a graphql object sets false and "{}" sets true again, while the date and the single
        // row both stay.
        BlockedUpdateCallback(blocked("108")!!).invoke("""{"graphql":{}}""")
        assertFalse(blocked("108")!!.isBlocked)
        BlockedUpdateCallback(blocked("108")!!).invoke("{}")
        assertTrue(blocked("108")!!.isBlocked)
        assertEquals("2/2/2026", blocked("108")!!.date)
        assertEquals(1, RealmHelper.findAll(Blocked::class.java).size)
    }

    @Test
    fun todayIsDayMonthYearWithoutPaddingAndAPassedFinishLeavesNothing() {
        // Calendar.MARCH is 2, but the expected text shows 3, so the month must be counted from 1,
        // with no leading zero on the day or the month.
        val march5 = Calendar.getInstance().apply { set(2026, Calendar.MARCH, 5, 12, 0) }
        SystemClock.setCurrentTimeMillis(march5.timeInMillis)
        assertEquals("5/3/2026", DateUtils.getToday())
        // The finish moment is read against the machine's clock.
        val halfAMinuteAgo = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date(System.currentTimeMillis() - 30_000))
        assertEquals(listOf("0", "0", "0", "0"), DateUtils.remainingDayAndTime(halfAMinuteAgo))
    }

    /** Writes the value into a parcel and reads it back as the system does, finding CREATOR by reflection. */
    private fun <T : Parcelable> throughParcel(value: T): T? {
        val parcel = Parcel.obtain()
        parcel.writeParcelable(value, 0)
        // Rewinds the parcel so the read starts at the value just written; without this, the read
        // would start at the end of the data.
        parcel.setDataPosition(0)
        return parcel.readParcelable(value.javaClass.classLoader)
    }

    @Test
    fun responsesCrossAParcelAndReadMicrosecondTimes() {
        // The nested page_info and edges must survive the parcel, so each nested model has to
        // write and read its own fields.
        val likers = Gson().fromJson(
            """{"id":"9","edge_liked_by":{"page_info":{"has_next_page":true,"end_cursor":"12"},"edges":[{"node":{"id":"101","username":"ayse"}}]}}""",
            MediaLikersResponse::class.java
        )
        val liked = throughParcel(likers)!!.edge_liked_by!!
        assertEquals("12", liked.page_info!!.end_cursor)
        assertEquals("ayse", liked.edges!![0]!!.node!!.username)
        assertEquals("p1", throughParcel(Media().apply { setShorthcode("p1") })!!.getShorthcode())
        val followers = Gson().fromJson("""{"page_info":{"end_cursor":"24"}}""", RelationshipResponse::class.java)
        assertEquals("24", throughParcel(followers)!!.page_info!!.end_cursor)

        // This value has 16 digits, far beyond Int's maximum of 2147483647, so both fields must be
        // Long for Gson to read it exactly.
        val microseconds = 1765900000000000
        assertEquals(microseconds, Gson().fromJson("""{"last_activity_at":$microseconds}""", CreateGroupResponse::class.java).lastActivityAt)
        val sent = Gson().fromJson("""{"threads":[{"last_non_sender_item_at":$microseconds}]}""", SendMessageTextResponse::class.java)
        assertEquals(microseconds, sent.threads!![0]!!.lastNonSenderItemAt)
    }

    @Test
    fun requestsRetryFailuresUpToFiveAttemptsThenReportFalseButAnErrorAtOnce() {
        signIn()
        val headers = mapOf("Cookie" to pref.cookie)
        // The last argument is the timeout in seconds. Unlike ScreensTest, these headers carry no
        // x-csrftoken.
        Rapi.init(RuntimeEnvironment.getApplication(), "https://instagram.com/", headers, 5)
        val search = SearchActivityViewModel(pref)
        var unfollowed: Boolean? = null
        // The unfollow is expected to stop after one attempt, report false and leave the follow in
        // place on the server, so an error response is not retried.
        search.unFollow("101") { unfollowed = it }
        waitFor { unfollowed != null }
        assertEquals(false, unfollowed)
        assertEquals(1, search.unFollowCount)
        assertTrue(server.follows("100", "101"))

        // Binds a free port and closes it right away, leaving a port that nothing listens on.
        // Every request sent there through rapi.server fails to connect and reaches the failure
        // callback.
        val closed = ServerSocket(0).use { it.localPort }
        System.setProperty("rapi.server", "http://127.0.0.1:$closed")
        var followed: Boolean? = null
        search.follow("101") { followed = it }
        val premium = PremiumViewModel(pref)
        var premiumSet: Boolean? = null
        premium.setPremium(1) { premiumSet = it }
        // A larger wait limit is given because each call must fail five times before it answers.
        waitFor(60) { followed != null && premiumSet != null }
        assertEquals(false, followed)
        // Both the follow and the premium call must be tried exactly five times before reporting
        // false.
        assertEquals(5, search.followCount)
        assertEquals(false, premiumSet)
        assertEquals(5, premium.premiumCount)
    }
}
