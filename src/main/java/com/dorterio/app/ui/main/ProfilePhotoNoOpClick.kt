/*
 * A shared singleton listener with an empty onClick, so clicks on it have no effect.
 */
package com.dorterio.app.ui.main

import android.view.View

object ProfilePhotoNoOpClick : View.OnClickListener {
    override fun onClick(p0: View?) {
    }
}
