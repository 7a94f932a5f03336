/*
 * Wraps a click handler so that clicks arriving within defaultInterval milliseconds of the last
 * accepted one are dropped.
 */
package com.dorterio.app.util

import android.os.SystemClock
import android.view.View

class SafeClickListener constructor(
        private var defaultInterval: Int = 1000,
        private val onSafeCLick: (View) -> Unit
) : View.OnClickListener {
    private var lastTimeClicked: Long = 0
    override fun onClick(v: View) {
        clickAnimation(v)
        // With the default of 1000, a click 400 ms after the accepted one returns early and does
        // not reset the timer.
        if (SystemClock.elapsedRealtime() - lastTimeClicked < defaultInterval) {
            return
        }
        lastTimeClicked = SystemClock.elapsedRealtime()
        onSafeCLick(v)
    }
}
