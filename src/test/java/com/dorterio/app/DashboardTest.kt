/*
 * Checks the dashboard's load against the test server. After signIn, loadDashboard waits until the
 * last card count is filled; the tests then read the header, the stored rows and each card's
 * count, and compare MajorAnalysis's lists with them. Other tests change the server between two
 * loads, refuse some pages, log out, or sign in a user whose profile is not JSON. count reads a
 * binding field by its name, and listedNames follows a card to its list.
 */
package com.dorterio.app

import android.view.View
import com.dorterio.app.model.MediaCommenters
import com.dorterio.app.model.MediaLikers
import com.dorterio.app.model.Relationship
import com.dorterio.app.model.Tags
import com.dorterio.app.ui.content.ContentActivity
import com.dorterio.app.ui.login.LoginActivity
import com.dorterio.app.ui.main.MainActivity
import com.dorterio.app.ui.main.MajorAnalysis
import com.dorterio.app.util.RealmHelper
import com.dorterio.stubserver.InstagramServer
import io.realm.Realm
import kotlinx.android.synthetic.main.row_user.view.txt_content_username
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

class DashboardTest : AppTest() {

    /**
     * Reads the public binding field of that name by reflection; throws if the field is absent or
     * is not a TextView.
     */
    private fun count(name: String, main: MainActivity) =
        main.binding.javaClass.getField(name).get(main.binding).let { (it as android.widget.TextView).text.toString() }

    /** The user names in the list that a card opens. */
    private fun listedNames(main: MainActivity, card: View): List<String> {
        // The intent the click started is replayed to build the list screen, whose laid-out rows
        // are then read.
        card.performClick()
        val content = Robolectric.buildActivity(ContentActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        return rows(content).map { it.txt_content_username.text.toString() }.sorted()
    }

    @Test
    fun loadShowsProfileAndEachCardCountFromTheServer() {
        signIn()
        val main = loadDashboard()
        assertEquals("Deniz Yılmaz", main.binding.txtFullName.text.toString())
        assertEquals("26", main.binding.txtFollowers.text.toString())
        assertEquals("5", main.binding.txtFollowing.text.toString())
        assertEquals("3", main.binding.txtMedia.text.toString())
        // Every page of every list is stored: 26 followers over two pages, 16 likers of one post
        // over two, 14 comments of another over two.
        assertEquals(26, RealmHelper.findAll(Relationship::class.java, null, -1) { it.equalTo("isFollowed_by", true) }.size)
        assertEquals(16, RealmHelper.findAll(MediaLikers::class.java, null, -1) { it.equalTo("shortcode", "Pa1") }.size)
        assertEquals(14, RealmHelper.findAll(MediaCommenters::class.java, null, -1) { it.equalTo("shortcode", "Pa2") }.size)
        // The stored tag counts: #yaz appears in two posts, #güneş in one.
        assertEquals(2, RealmHelper.findFirst(Tags::class.java) { it.equalTo("tag", "#yaz") }!!.count)
        assertEquals(1, RealmHelper.findFirst(Tags::class.java) { it.equalTo("tag", "#güneş") }!!.count)
        // The viewers card counts 16 followers who also appear among the fans, and both media
        // cards count all three posts.
        val expected = mapOf(
            "txtNotFollowingCount" to "2", "txtProfileViewersCount" to "16", "txtBlockedMeCount" to "0", "txtFansCount" to "5",
            "txtEarnedCount" to "0", "txtLostCount" to "0", "txtMostLikedCount" to "3", "txtMostCommentedCount" to "3"
        )
        expected.forEach { (card, value) -> assertEquals(card, value, count(card, main)) }
        assertEquals(listOf("burak", "selin"), MajorAnalysis.notFollowedList().mapNotNull { it.username }.sorted())
        // The user who liked and commented most leads the fans: ayşe, 2 likes and 3 comments.
        assertEquals("ayse", MajorAnalysis.mostLikeFiveFans(5).first().username)
        // Both orders are descending, so the post with the most likes or comments comes first.
        assertEquals(listOf("Pa1", "Pa2", "Pa3"), MajorAnalysis.mostMediaLikes.map { it.getShorthcode() })
        assertEquals(listOf("Pa2", "Pa1", "Pa3"), MajorAnalysis.mostMediaCommenters.map { it.getShorthcode() })

        // The lost card starts the list screen with type 5.
        main.binding.llLost.performClick()
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(ContentActivity::class.java.name, intent.component!!.className)
        assertEquals(5, intent.getIntExtra("type", -1))
    }

    @Test
    fun refusedLikersAndCommentersPagesLetTheLoadGoOn() {
        signIn()
        // Both page kinds are refused: none of those rows is stored, yet the followers and the
        // not-following card still load.
        server.refused.addAll(listOf(InstagramServer.LIKERS, InstagramServer.COMMENTERS))
        val main = loadDashboard()
        assertEquals(0, RealmHelper.findAll(MediaLikers::class.java).size + RealmHelper.findAll(MediaCommenters::class.java).size)
        assertEquals(26, RealmHelper.findAll(Relationship::class.java, null, -1) { it.equalTo("isFollowed_by", true) }.size)
        assertEquals("2", count("txtNotFollowingCount", main))
    }

    @Test
    fun secondLoadFindsEarnedAndLostFollowersAndWhoBlocked() {
        signIn()
        loadDashboard()
        // Between the two loads one follower leaves, selin (107) starts following and ayse (101)
        // blocks the user.
        server.unfollow("102", "100")
        server.follow("107", "100")
        server.block("101", "100")
        val main = loadDashboard()
        assertEquals(listOf("selin"), listedNames(main, main.binding.llEarned))
        // Both the unfollower and the blocker count as lost.
        assertEquals(listOf("ayse", "mehmet"), listedNames(main, main.binding.llLost))
        val blocked = MajorAnalysis.whoHinderMeList()
        assertEquals(listOf("ayse"), blocked.map { it.username })
        assertTrue(blocked[0].isBlocked)
        assertEquals("1", main.binding.txtBlockedMeCount.text.toString())
        assertEquals("1", main.binding.txtEarnedCount.text.toString())
    }

    @Test
    fun logoutButtonConfirmsThenWipesEverything() {
        signIn()
        val main = loadDashboard()
        // Logout asks first. OK clears the cookie and the stored rows, then opens login.
        main.binding.imgLogout.performClick()
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.txt_alert_ok)!!.performClick()
        assertEquals(LoginActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        assertEquals("", pref.cookie)
        assertEquals(0, Realm.getDefaultInstance().where(Relationship::class.java).findAll().size)
    }

    @Test
    fun profileThatIsNotJsonLogsOut() {
        signIn()
        // The server answers this user name without JSON, so the dashboard logs out and finishes.
        pref.userName = "nobody"
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitFor { main.isFinishing }
        assertEquals(LoginActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        assertEquals("", pref.cookie)
    }
}
