package com.dorterio.app.ui.main

import android.view.View

/**
 * The click handler is intentionally empty, and the object holds no state.
 */
object FollowersCountNoOpClick : View.OnClickListener {
    override fun onClick(p0: View?) {
    }
}
