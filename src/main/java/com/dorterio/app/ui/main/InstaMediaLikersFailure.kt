package com.dorterio.app.ui.main

import com.birdeveloper.rapi.callback.IFailure
import timber.log.Timber

class InstaMediaLikersFailure() : IFailure {
    override fun onFailure() {
        // Logs only when a Timber tree is planted. The failure is otherwise ignored.
        if (Timber.treeCount() > 0) {
            Timber.d("onFailure")
        }
    }
}
