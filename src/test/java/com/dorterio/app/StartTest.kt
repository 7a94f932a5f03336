/*
 * Checks start-up: where the splash screen leads with and without a stored session, the web login
 * that turns cookies into a stored session and a Firestore user, and the reminder alarm with its
 * notification. AlarmManager, NotificationManager, WebView and CookieManager are driven through
 * Robolectric shadows. The tests check which activity would be started next instead of running it.
 */
package com.dorterio.app

import android.app.AlarmManager
import android.app.NotificationManager
import android.content.Context
import android.os.Looper
import android.webkit.CookieManager
import com.dorterio.app.ui.instagram_login.InstagramLoginActivity
import com.dorterio.app.ui.login.LoginActivity
import com.dorterio.app.ui.main.MainActivity
import com.dorterio.app.ui.splash.SplashActivity
import com.dorterio.app.util.Constants
import com.google.firebase.firestore.ktx.firestore
import com.google.firebase.ktx.Firebase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.Calendar

class StartTest : AppTest() {

    private val alarms get() = RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE) as AlarmManager

    /**
     * Turns the trigger time of the earliest scheduled alarm into a local hour of the day. The !!
     * throws when no alarm is scheduled.
     */
    private fun nextAlarmHour(): Int {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = shadowOf(alarms).peekNextScheduledAlarm()!!.triggerAtTime
        return calendar.get(Calendar.HOUR_OF_DAY)
    }

    @Test
    fun freshStartShowsLoginAndSetsTheFirstAlarm() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        assertEquals(LoginActivity::class.java.name, started(splash))
        // With no session, the first alarm is expected at hour 12.
        assertEquals(12, nextAlarmHour())
    }

    @Test
    fun startWithStoredSessionOpensDashboard() {
        signIn()
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        assertEquals(MainActivity::class.java.name, started(splash))
    }

    @Test
    fun loginStoresSessionWritesUserAndOpensDashboard() {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.binding.slInstagramLogin.performClick()
        assertEquals(InstagramLoginActivity::class.java.name, started(login))

        val page = Robolectric.buildActivity(InstagramLoginActivity::class.java).setup().get()
        val web = page.binding.webInstagram
        // A page that has not signed in leaves the user on the login page.
        shadowOf(web).webViewClient.onPageFinished(web, Constants.BASE_URL + "accounts/login/")
        assertNull(started(page))

        // A base64 value keeps its padding.
        CookieManager.getInstance().setCookie(Constants.BASE_URL, "csrftoken=dG9rZW4=")
        // Each cookie is set by its own call.
        CookieManager.getInstance().setCookie(Constants.BASE_URL, "ds_user_id=100")
        CookieManager.getInstance().setCookie(Constants.BASE_URL, "sessionid=s1")
        shadowOf(web).webViewClient.onPageFinished(web, Constants.BASE_URL)
        // The lambda checks the started class and returns true once an activity has started, and
        // false to keep waiting.
        waitFor { shadowOf(page).nextStartedActivity?.let { assertEquals(MainActivity::class.java.name, it.component!!.className); true } ?: false }
        // No cookie holds "deniz", so the user name must come from a lookup made with the session,
        // while userId and csrfToken come straight from the cookies.
        assertEquals("deniz", pref.userName)
        assertEquals("100", pref.userId)
        assertEquals("dG9rZW4=", pref.csrfToken)
        assertTrue(pref.cookie.contains("sessionid=s1"))
        waitFor { Firebase.firestore.collection("users").document("deniz").data()?.get("ds_user_id") == "100" }
        assertTrue(page.isFinishing)
    }

    /** Fires the scheduled alarm as Android does: through the alarm's own PendingIntent. */
    private fun fireAlarm() {
        shadowOf(alarms).run { fireAlarm(peekNextScheduledAlarm()!!) }
        // Runs the work that the alarm posted to the main looper before anything is checked.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun alarmPostsNotificationAndSetsTheNextAlarm() {
        signIn()
        // Building the splash screen schedules the first alarm.
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        fireAlarm()
        val context = RuntimeEnvironment.getApplication()
        val notifications = shadowOf(context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications
        assertEquals(1, notifications.size)
        // The notification must open SplashActivity when tapped.
        assertEquals(SplashActivity::class.java.name, shadowOf(notifications[0].contentIntent).savedIntent.component!!.className)
        // The alarms alternate: one at 12 schedules the next at 20, and one at 20 schedules the
        // next at 12.
        assertEquals(20, nextAlarmHour())
        fireAlarm()
        assertEquals(12, nextAlarmHour())
    }
}
