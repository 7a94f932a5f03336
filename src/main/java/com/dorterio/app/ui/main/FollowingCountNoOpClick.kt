package com.dorterio.app.ui.main

import android.view.View

/**
 * A stateless singleton whose onClick performs no action.
 */
object FollowingCountNoOpClick : View.OnClickListener {
    override fun onClick(p0: View?) {
    }
}
