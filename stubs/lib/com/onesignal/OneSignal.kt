// Stand-in for the OneSignal push SDK (a push service; its 3.x SDK needs Play services): just the
// members App and SettingsActivity call. It keeps the subscription state it is given.
package com.onesignal

import android.content.Context

object OneSignal {
    enum class LOG_LEVEL { NONE, VERBOSE }

    enum class OSInFocusDisplayOption { Notification }

    var subscribed: Boolean = false
        private set

    fun setLogLevel(logLevel: LOG_LEVEL, visualLogLevel: LOG_LEVEL) {}

    fun startInit(context: Context) = Builder()

    fun setSubscription(enable: Boolean) {
        subscribed = enable
    }

    class Builder {
        fun inFocusDisplaying(option: OSInFocusDisplayOption) = this
        fun unsubscribeWhenNotificationsAreDisabled(set: Boolean) = this
        fun init() {}
    }
}
