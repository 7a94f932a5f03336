/*
 * Builds popup dialogs from layout resources using the PopupLayout library. onAlert fills a title,
 * message and icon, wires the OK button, then shows the popup centred and returns it. loading only
 * prepares a popup.
 */
package com.dorterio.app.util

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.popuplayout.PopupLayout
import com.dorterio.app.R

object JakaDialog {

    fun onAlert(
        context: Context,
        title: String,
        content: String,
        title_img: Int,
        alertClickListener: AlertClickListener
    ): PopupLayout {

        val view = View.inflate(context, R.layout.popup_alert, null)
        val layout = PopupLayout.init(context, view)

        // `!!` throws if popup_alert lacks any of these ids.
        val txtAlertTitle = view.findViewById<TextView>(R.id.txt_alert_title)!!
        txtAlertTitle.text = title

        val txtAlertContent = view.findViewById<TextView>(R.id.txt_alert_content)!!
        txtAlertContent.text = content

        val imgAlertPopup = view.findViewById<ImageView>(R.id.img_alert_popup)!!
        imgAlertPopup.setImageDrawable(ContextCompat.getDrawable(context,title_img))

        val txtAlertOk = view.findViewById<TextView>(R.id.txt_alert_ok)!!
        txtAlertOk.setOnClickListener(object : View.OnClickListener{
            override fun onClick(view: View){
                // The popup is dismissed before the listener runs, so ok() sees it already closed.
                layout.dismiss()
                alertClickListener.ok()
            }
        })

        layout.setTransparentBackground(true)
        layout.setUseRadius(true)
        layout.show(PopupLayout.POSITION_CENTER)
        return layout
    }

    /**
     * The returned popup is not shown yet; the caller must show it and later dismiss it.
     */
    fun loading(context: Context): PopupLayout {
        val view = View.inflate(context, R.layout.loading, null)
        val layout = PopupLayout.init(context, view)

        layout.setTransparentBackground(true)
        return layout
    }

    abstract class AlertClickListener{
        abstract fun ok()
    }

}
