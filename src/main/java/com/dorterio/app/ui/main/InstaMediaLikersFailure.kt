package com.dorterio.app.ui.main

import com.birdeveloper.rapi.callback.IFailure
import timber.log.Timber

class InstaMediaLikersFailure(private val activity: MainActivity, private val shortcode: String, private val mediaurl: String) : IFailure {
    override fun onFailure() {
        // Logs only when a Timber tree is planted, then goes on to the same media's commenters.
        if (Timber.treeCount() > 0) {
            Timber.d("onFailure")
        }
        activity.getInstaCommenter(shortcode, "", mediaurl)
    }
}
