/*
 * Retries a failed followings request. After a 4000 ms delay on the calling thread's Looper,
 * getInstaFollowings runs again with the unchanged after cursor.
 */
package com.dorterio.app.ui.main

import android.os.Handler
import com.birdeveloper.rapi.callback.IFailure
import timber.log.Timber

class InstaFollowingsFailureCallback(private val activity: MainActivity, private val after: String): IFailure {
    override fun onFailure() {
        if (Timber.treeCount() > 0) Timber.d("onFailure")
        Handler().postDelayed({
            activity.getInstaFollowings(after)
        }, 4000L)
    }
}
