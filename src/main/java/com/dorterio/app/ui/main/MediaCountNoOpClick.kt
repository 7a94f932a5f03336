/*
 * A single shared listener whose onClick does nothing, so clicks are ignored.
 */
package com.dorterio.app.ui.main

import android.view.View

object MediaCountNoOpClick : View.OnClickListener {
    override fun onClick(p0: View?) {
    }
}
