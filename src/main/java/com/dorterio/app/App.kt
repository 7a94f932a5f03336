package com.dorterio.app

import android.content.Context
import androidx.multidex.MultiDex
import androidx.multidex.MultiDexApplication
import com.birdeveloper.handyutils.initializeLog
import com.facebook.FacebookSdk
import com.facebook.appevents.AppEventsLogger
import com.onesignal.OneSignal
import com.dorterio.app.util.PreferencesHelper
import io.realm.Realm
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.loadKoinModules
import org.koin.core.context.startKoin

/**
 * Koin starts first in onCreate so that view models and the preferences helper can be injected
 * before any activity needs them.
 */
class App : MultiDexApplication() {

    override fun onCreate() {
        super.onCreate()
        Realm.init(this)
        loadKoin()
        initializeLog(false)
        OneSignal.setLogLevel(
            OneSignal.LOG_LEVEL.VERBOSE,
            OneSignal.LOG_LEVEL.NONE
        )
        OneSignal.startInit(this).inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification)
            .unsubscribeWhenNotificationsAreDisabled(true).init()
        // This runs after init() so the stored notification preference is applied to the live
        // OneSignal subscription.
        OneSignal.setSubscription(pref.notificationVisible)
        FacebookSdk.setAutoInitEnabled(true)
        FacebookSdk.fullyInitialize()
        FacebookSdk.sdkInitialize(applicationContext)
        AppEventsLogger.activateApp(this)
    }

    /**
     * This is looked up again on every access rather than kept in a field.
     */
    protected val pref: PreferencesHelper get() = PreferencesHelper.getInstance(this)

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        MultiDex.install(this)
    }

    private fun loadKoin() {
        startKoin {
            androidContext(this@App)
            modules(appModule)
            loadKoinModules(appModule)
        }

    }

}
