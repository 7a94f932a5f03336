/*
 * Shows the signed-in user's name and photo and wires each settings row to an action: logout, a
 * notification toggle, opening the profile, feedback email, the store listing and the privacy
 * page. Stored values come from the base class's pref, and the view model is resolved through Koin
 * and handed to the base after creation. Logout wipes preferences, every listed Realm table and
 * web cookies before the login screen replaces this one.
 */
package com.dorterio.app.ui.settings

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import com.birdeveloper.handyutils.error
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.onesignal.OneSignal
import com.dorterio.app.R
import com.dorterio.app.base.BaseActivity
import com.dorterio.app.databinding.ActivitySettingsBinding
import com.dorterio.app.model.Activities
import com.dorterio.app.model.Blocked
import com.dorterio.app.model.DBUser
import com.dorterio.app.model.Fans
import com.dorterio.app.model.MediaCommenters
import com.dorterio.app.model.MediaLikers
import com.dorterio.app.model.RealmString
import com.dorterio.app.model.Relationship
import com.dorterio.app.model.VideoViewAnalysis
import com.dorterio.app.model.ViewAnalysis
import com.dorterio.app.ui.login.LoginActivity
import com.dorterio.app.util.JakaDialog
import com.dorterio.app.util.RealmHelper
import com.dorterio.app.util.WebViewUtils.clearCookies
import com.dorterio.app.util.clickListener
import com.dorterio.app.util.openInstagramProfile
import org.koin.androidx.viewmodel.ext.android.getViewModel

class SettingsActivity : BaseActivity<SettingsViewModel, ActivitySettingsBinding>() {

    /**
     * Resolved lazily through Koin's getViewModel extension on first access, which happens in
     * onCreatedFinished when it is handed to the base class.
     */
    val settingsViewModel: SettingsViewModel by lazy { getViewModel<SettingsViewModel>() }

    override fun getLayoutRes(): Int = R.layout.activity_settings

    override fun getViewModel(): Class<SettingsViewModel> {
        return SettingsViewModel::class.java
    }

    override fun onCreatedFinished() {
        setViewModel(settingsViewModel)
    }

    override fun initView() {

        binding.llLogout.setOnClickListener {

            JakaDialog.onAlert(
                this,
                getString(R.string.cikis_yap),
                getString(R.string.cikis_yaparsaniz_tum_verileriniz_silinecek_emin_misiniz),
                R.drawable.ic_baseline_power_settings_new_24,
                object : JakaDialog.AlertClickListener() {
                    // Runs only after the user confirms. Preferences, the listed Realm tables and
                    // cookies are all cleared before LoginActivity starts, so the next login
                    // begins with no stored data.
                    override fun ok() {
                        pref.clear()
                        RealmHelper.deleteAll(Fans::class.java)
                        RealmHelper.deleteAll(Activities::class.java)
                        RealmHelper.deleteAll(Blocked::class.java)

                        RealmHelper.deleteAll(DBUser::class.java)
                        RealmHelper.deleteAll(MediaCommenters::class.java)
                        RealmHelper.deleteAll(MediaLikers::class.java)
                        RealmHelper.deleteAll(RealmString::class.java)
                        RealmHelper.deleteAll(Relationship::class.java)
                        RealmHelper.deleteAll(VideoViewAnalysis::class.java)
                        RealmHelper.deleteAll(ViewAnalysis::class.java)
                        clearCookies(this@SettingsActivity)

                        startActivity(Intent(this@SettingsActivity, LoginActivity::class.java))
                        // Finishing removes this screen from the back stack, so Back from login
                        // cannot return to a logged-out settings page.
                        finish()
                    }


                })


        }






        binding.notificationAction.toggle(true); //programmatically opening or closing the toggle aka knob
        binding.notificationAction.setShadowEffect(true)

        // The stored value overrides the toggle call above. The listener is registered only
        // afterward, so restoring the state neither rewrites pref nor calls OneSignal.
        binding.notificationAction.isChecked = pref.notificationVisible

        binding.notificationAction.setOnCheckedChangeListener { _, isOn ->

            pref.notificationVisible = isOn

            // Keeps the OneSignal push subscription in step with the saved preference on every
            // flip.
            OneSignal.setSubscription(isOn);


        }
        binding.txtProfileViewedSettings.setOnClickListener {
            openInstagramProfile(this, pref.userName)
        }

        binding.imgIcoBack.setOnClickListener {
            finish()
        }


        binding.txtSettingsFullname.text = pref.userName
        Glide.with(this)
            .load(pref.userPhoto)
            .apply(RequestOptions().placeholder(R.drawable.default_user))
            .into((binding.rndSettingsPp))

        binding.slFeedback.clickListener {
            val intent = Intent(Intent.ACTION_SEND)
            // The email MIME type narrows the chooser to apps that handle mail.
            intent.type = "message/rfc822"
            // EXTRA_EMAIL expects a String array, even for a single recipient.
            intent.putExtra(Intent.EXTRA_EMAIL, arrayOf("support@mail.example"))
            intent.putExtra(Intent.EXTRA_SUBJECT, "App Support")
            // The device id is put in the body so support can identify the installation.
            intent.putExtra(Intent.EXTRA_TEXT, "USERID: " + pref.deviceId + "\n\n")
            try {
                startActivity(Intent.createChooser(intent, "Send mail..."))
            } catch (ex: ActivityNotFoundException) {
                // Thrown when no app matches the send intent.
                error(this@SettingsActivity, "There are no email clients installed.")
            }

        }
        binding.slPlayStore.clickListener {
            val appPackageName = packageName
            try {
                // The market scheme opens the store app directly. If no app handles it, the catch
                // falls back to the web listing for the same package name.
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=$appPackageName")
                    )
                )
            } catch (anfe: ActivityNotFoundException) {
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=$appPackageName")
                    )
                )
            }
        }

        binding.slPrivacy.clickListener {
            openWebPage("https://privacy.example/eula")
        }

    }

    // Open a web page of a specified URL
    fun openWebPage(url: String) {
        // Uri.parse does not validate the URL, so the only failure caught here is no app being
        // able to view it.
        try {
            val webpage = Uri.parse(url)
            val intent = Intent(Intent.ACTION_VIEW, webpage)

            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(
                this,
                "No application can handle this request."
                        + " Please install a web browser or check your URL.",
                Toast.LENGTH_LONG
            ).show()
            e.printStackTrace()
        }

    }


}
