package com.dorterio.app.ui.main

import com.birdeveloper.rapi.callback.IFailure
import timber.log.Timber

class CommenterFailureCallback: IFailure {
    override fun onFailure() {
        // A failure is only logged here and is never retried, unlike the follower and media
        // callbacks.
        if (Timber.treeCount() > 0) Timber.d("onFailure")
    }
}
