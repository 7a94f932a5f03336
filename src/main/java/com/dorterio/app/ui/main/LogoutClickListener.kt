/*
 * Asks for confirmation before logging out. A click shows a JakaDialog alert with a power icon,
 * and only its ok override acts, by calling activity.logout(0).
 */
package com.dorterio.app.ui.main

import android.view.View
import com.dorterio.app.R
import com.dorterio.app.util.JakaDialog

class LogoutClickListener(private val activity: MainActivity) : View.OnClickListener {
    override fun onClick(p0: View?) {
        JakaDialog.onAlert(
            activity,
            activity.getString(R.string.cikis_yap),
            activity.getString(R.string.cikis_yaparsaniz_tum_verileriniz_silinecek_emin_misiniz),
            R.drawable.ic_baseline_power_settings_new_24,
            object : JakaDialog.AlertClickListener() {
                override fun ok() {
                    // This uses code 0, while the profile callbacks call logout with 1.
                    activity.logout(0)
                }
            }
        )
    }
}
