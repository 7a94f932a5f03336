// Replacement for the PopupLayout library (not served), written from this app's calls: a dialog
// that holds the given view.
package com.popuplayout

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.Window

class PopupLayout private constructor(context: Context, view: View) {
    private val dialog = Dialog(context).apply {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(view)
    }

    fun setTransparentBackground(transparent: Boolean) {
        if (transparent) dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    fun setUseRadius(useRadius: Boolean) {}

    fun show(position: Int) {
        dialog.window?.setGravity(position)
        dialog.show()
    }

    fun dismiss() = dialog.dismiss()

    companion object {
        const val POSITION_CENTER = Gravity.CENTER

        fun init(context: Context, view: View) = PopupLayout(context, view)
    }
}
