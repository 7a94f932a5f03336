package com.dorterio.app.ui.main

import com.dorterio.app.model.MediaLikersResponse

// Loads the next page of likers, starting at the page's end cursor
class MediaLikersPageRunnable(private val activity: MainActivity, private val shortcode: String, private val mediaurl: String, private val pageInfo: MediaLikersResponse.Page_info) : Runnable {
    override fun run() {
        // end_cursor is asserted non-null, so a null cursor throws when the runnable runs, not
        // when it is posted.
        activity.getInstaMediaLikers(shortcode, pageInfo.end_cursor!!, mediaurl)
    }
}
