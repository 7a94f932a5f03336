package com.dorterio.app.ui.main

import com.birdeveloper.rapi.callback.IFailure
import timber.log.Timber

class CommenterFailureCallback(private val activity: MainActivity): IFailure {
    override fun onFailure() {
        // A failure is logged here and is never retried, unlike the follower and media
        // callbacks: the load goes on to the next media.
        if (Timber.treeCount() > 0) Timber.d("onFailure")
        activity.nextPostInteractions()
    }
}
