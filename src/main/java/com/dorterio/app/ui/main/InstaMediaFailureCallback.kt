/*
 * Retries a failed media request after four seconds. It always passes an empty string as the
 * cursor, since it keeps no paging position of its own.
 */
package com.dorterio.app.ui.main

import android.os.Handler
import com.birdeveloper.rapi.callback.IFailure
import timber.log.Timber

class InstaMediaFailureCallback(private val activity: MainActivity) : IFailure {
    override fun onFailure() {
        if (Timber.treeCount() > 0) Timber.d("onFailure")
        Handler().postDelayed({
            activity.getInstaMedia("")
        }, 4000L)
    }
}
