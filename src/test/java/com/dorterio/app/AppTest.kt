package com.dorterio.app

import android.app.Activity
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dorterio.app.model.DBUser
import com.dorterio.app.ui.content.ContentActivity
import com.dorterio.app.ui.main.MainActivity
import com.dorterio.app.util.PreferencesHelper
import com.dorterio.stubserver.InstagramServer
import io.realm.Realm
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

/**
 * Each test runs the app under Robolectric against a fresh replacement server, with an empty
 * store and preferences.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    lateinit var server: InstagramServer
    val pref: PreferencesHelper get() = PreferencesHelper.getInstance(RuntimeEnvironment.getApplication())

    @Before
    fun startServer() {
        server = InstagramServer.startDefault()
        System.setProperty("rapi.server", server.address)
        Realm.getDefaultInstance().executeTransaction { it.deleteAll() }
        // A device has been up for a while: SafeClickListener drops taps in its first second.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(5))
        PreferencesHelper::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    }

    @After
    fun stopServer() {
        server.stop()
        stopKoin()
    }

    /** Signs in "deniz" (id 100) as the login page would have left it. */
    fun signIn(csrf: String = "tok") {
        pref.cookie = "sessionid=s1; csrftoken=$csrf; ds_user_id=100"
        pref.csrfToken = csrf
        pref.userId = "100"
        pref.userName = "deniz"
    }

    /** Runs the main looper, its clock moving on, until the condition holds. */
    fun waitFor(seconds: Long = 20, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(5)
        }
    }

    /** The dashboard after its whole load, with its cards filled. */
    fun loadDashboard(): MainActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitFor { main.binding.txtMostCommentedCount.text.toString() != "-" }
        return main
    }

    fun storedUser() = Realm.getDefaultInstance().where(DBUser::class.java).findFirst()!!

    /** The rows a list screen shows, laid out as on a screen. */
    fun rows(activity: ContentActivity): List<View> {
        val recycler: RecyclerView = activity.binding.recyclerContent
        recycler.measure(0, 0)
        recycler.layout(0, 0, 1000, 4000)
        return (0 until recycler.childCount).map { recycler.getChildAt(it) }
    }

    fun started(activity: Activity): String? = shadowOf(activity).nextStartedActivity?.component?.className
}
