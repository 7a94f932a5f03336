/*
 * Checks the list screen that each dashboard card opens. Most tests load the dashboard against the
 * test server so the store is filled, then open ContentActivity with a "type" extra and check its
 * rows, search box, follow buttons, block dialogs and share flow. Follow and block clicks answer
 * later, so a test waits first for the server's state and then for the row to redraw. open, row
 * and confirm are the shared steps, and row only sees rows laid out by rows().
 */
package com.dorterio.app

import android.Manifest
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import android.view.View
import com.dorterio.app.model.Blocked
import com.dorterio.app.model.Relationship
import com.dorterio.app.ui.content.ContentActivity
import com.dorterio.app.util.RealmHelper
import kotlinx.android.synthetic.main.row_user.view.img_is_blocked
import kotlinx.android.synthetic.main.row_user.view.sl_user_action
import kotlinx.android.synthetic.main.row_user.view.txt_content_username
import kotlinx.android.synthetic.main.row_user.view.txt_user_action
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSystemClock
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration

class ContentTest : AppTest() {

    /**
     * Runs the screen through create, start and resume with the card's type in its intent, as a
     * card click would start it.
     */
    private fun open(type: Int): ContentActivity = Robolectric.buildActivity(
        ContentActivity::class.java, Intent(RuntimeEnvironment.getApplication(), ContentActivity::class.java).putExtra("type", type)
    ).setup().get()

    /**
     * Throws when no laid-out row shows that user name.
     */
    private fun row(activity: ContentActivity, username: String) = rows(activity).first { it.txt_content_username.text == username }

    /**
     * Presses OK in the most recent dialog; throws if that dialog has no txt_alert_ok.
     */
    private fun confirm() = ShadowDialog.getLatestDialog().findViewById<View>(R.id.txt_alert_ok)!!.performClick()

    @Test
    fun eachCardListsItsRows() {
        signIn()
        loadDashboard()
        // Expected row count per type after one load. Type 1 holds the same 16 rows the dashboard
        // counts on its viewers card, while types 2, 4 and 5 are empty because nothing is blocked,
        // earned or lost on a first load.
        val sizes = mapOf(0 to 2, 1 to 16, 2 to 0, 3 to 5, 4 to 0, 5 to 0, 6 to 3, 7 to 3)
        sizes.forEach { (type, size) ->
            val content = open(type)
            assertEquals("type $type", size, content.binding.recyclerContent.adapter!!.itemCount)
        }
        assertEquals("Geri takip etmeyenler", open(0).binding.txtTitle.text.toString())
        assertEquals("En çok yorum alan gönderilerin", open(7).binding.txtTitle.text.toString())
    }

    @Test
    fun searchBoxFiltersRowsAndClosingRestoresThem() {
        signIn()
        loadDashboard()
        val fans = open(3)
        fans.binding.imgSearch.performClick()
        assertEquals(View.VISIBLE, fans.binding.edtSearch.visibility)
        // An upper-case query still leaves one of the five fans.
        fans.binding.edtSearch.setText("AYŞE")
        assertEquals(1, fans.binding.recyclerContent.adapter!!.itemCount)
        // A second tap hides the box and brings all five rows back.
        fans.binding.imgSearch.performClick()
        assertEquals(View.GONE, fans.binding.edtSearch.visibility)
        assertEquals(5, fans.binding.recyclerContent.adapter!!.itemCount)
        val posts = open(6)
        posts.binding.imgSearch.performClick()
        // The tag matches two posts, the same count DashboardTest reads for #yaz from the stored
        // Tags.
        posts.binding.edtSearch.setText("#yaz")
        assertEquals(2, posts.binding.recyclerContent.adapter!!.itemCount)
    }

    @Test
    fun unfollowFromRowFlipsItAndChangesTheStoredCount() {
        signIn()
        loadDashboard()
        val content = open(0)
        // Read before the first click, so each step's change is measured against it.
        val following = storedUser().countFollowers!!
        row(content, "burak").sl_user_action.performClick()
        // The request answers asynchronously, so the test waits on the server before the row.
        waitFor { !server.follows("100", "106") }
        waitFor { row(content, "burak").txt_user_action.text == "Takip et" }
        assertEquals(following - 1, storedUser().countFollowers)
        row(content, "burak").sl_user_action.performClick()
        waitFor { server.follows("100", "106") }
        waitFor { row(content, "burak").txt_user_action.text == "Takibi bırak" }
        assertEquals(following, storedUser().countFollowers)
    }

    @Test
    fun followWithoutTheRightCsrfTokenShowsAnError() {
        // The header token ("stale") differs from the cookie's csrftoken ("tok"), and the server
        // answers that request with an error.
        signIn(csrf = "stale")
        pref.cookie = "sessionid=s1; csrftoken=tok; ds_user_id=100"
        loadDashboard()
        val content = open(0)
        row(content, "selin").sl_user_action.performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == "İşlem başarısız" }
        // The failed request leaves both the server's follow and the row's label unchanged.
        assertTrue(server.follows("100", "107"))
        assertEquals("Takibi bırak", row(content, "selin").txt_user_action.text)
    }

    @Test
    fun blockConfirmsThenBlocksAndChecksTheStoredBlocksAgain() {
        signIn()
        // Seeds two stored blocks without a dashboard load, so the list holds only these two.
        for ((id, name) in listOf("108" to "emre", "101" to "ayse")) {
            RealmHelper.save(Blocked().apply { this.id = id; username = name; full_name = name; account_id = "100"; isBlocked = true; date = "1/1/2026" })
        }
        val content = open(2)
        row(content, "emre").img_is_blocked.performClick()
        confirm()
        waitFor { server.blocks("100", "108") }
        // After the block, the screen checks the stored blocks against the server. ayse (101) is
        // not blocking on the server, so her flag turns false, while emre's stays true.
        waitFor { RealmHelper.findFirst(Blocked::class.java) { it.equalTo("id", "101") }?.isBlocked == false }
        assertTrue(RealmHelper.findFirst(Blocked::class.java) { it.equalTo("id", "108") }!!.isBlocked)

        val unblocked = open(2)
        // A row whose block was lifted answers a tap with a dialog naming that user.
        row(unblocked, "ayse").img_is_blocked.performClick()
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("ayse adlı kullanıcı engelinizi kaldırmıştır.", dialog.findViewById<android.widget.TextView>(R.id.txt_alert_content)!!.text.toString())
    }

    /** The device's media store, where the shared capture is written. */
    class MediaProvider : ContentProvider() {
        /**
         * Receives the image bytes the screen writes through openFile.
         */
        private val file = File.createTempFile("capture", ".jpg")
        override fun onCreate() = true
        override fun insert(uri: Uri, values: ContentValues?) = Uri.withAppendedPath(uri, "1")
        override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode))
        override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?) = null
        override fun getType(uri: Uri) = "image/jpeg"
        override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
    }

    @Test
    fun shareAsksForStorageThenSharesTheListAsAnImage() {
        signIn()
        loadDashboard()
        // Registers the provider under the media store's authority before the screen writes to it.
        Robolectric.setupContentProvider(MediaProvider::class.java, MediaStore.AUTHORITY)
        val content = open(1)
        assertEquals(View.VISIBLE, content.binding.llShare.visibility)
        // On this list the search button shares. The first tap only requests storage permission
        // and starts no chooser.
        content.binding.imgSearch.performClick()
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(content).lastRequestedPermission.requestedPermissions[0])
        assertNotEquals(Intent.ACTION_CHOOSER, shadowOf(content).nextStartedActivity?.action)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // Sends request code 1000 and a granted result, as the system would.
        content.onRequestPermissionsResult(1000, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), intArrayOf(0))
        // Moves the clock past SafeClickListener's one-second window so the second tap is not
        // dropped.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2))
        content.binding.imgSearch.performClick()
        val chooser = shadowOf(content).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser wraps the share intent, whose stream is the uri the provider handed out.
        val share = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals("image/*", share.type)
        assertTrue(share.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java).toString().startsWith("content://media"))
    }
}
