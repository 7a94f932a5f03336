// Stand-in for the Facebook SDK's event logger (an analytics service): the members App and
// PremiumActivity call; events are dropped.
package com.facebook.appevents

import android.app.Application
import android.content.Context

class AppEventsLogger private constructor() {
    fun logEvent(eventName: String) {}
    fun logEvent(eventName: String, valueToSum: Double) {}

    companion object {
        fun activateApp(application: Application) {}
        fun newLogger(context: Context) = AppEventsLogger()
    }
}
