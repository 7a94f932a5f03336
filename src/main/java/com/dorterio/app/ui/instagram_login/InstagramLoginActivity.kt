package com.dorterio.app.ui.instagram_login

import android.webkit.WebView
import android.webkit.WebViewClient
import com.birdeveloper.rapi.Rapi
import com.dorterio.app.R
import com.dorterio.app.base.BaseActivity
import com.dorterio.app.databinding.ActivityInstagramLoginBinding
import com.dorterio.app.model.FirebaseUser
import com.dorterio.app.util.Constants
import com.dorterio.app.util.WebViewUtils
import com.google.firebase.firestore.ktx.firestore
import com.google.firebase.ktx.Firebase
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.UUID
import java.util.WeakHashMap

/**
 * The Instagram login page. When a page leaves a session cookie, the session is stored, the user
 * is written to Firestore and the dashboard opens; otherwise the user stays on the page.
 */
class InstagramLoginActivity : BaseActivity<InstagramLoginViewModel, ActivityInstagramLoginBinding>() {

    val instagramLoginViewModel: InstagramLoginViewModel by viewModel()

    override fun getLayoutRes(): Int = R.layout.activity_instagram_login

    override fun getViewModelClass(): Class<InstagramLoginViewModel> = InstagramLoginViewModel::class.java

    override fun onCreatedFinished() {
        viewModel = instagramLoginViewModel
    }

    override fun initView() {
        binding.webInstagram.settings.javaScriptEnabled = true
        binding.webInstagram.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) = pageFinished()
        }
        binding.webInstagram.loadUrl(Constants.BASE_URL + "accounts/login/")
    }

    fun pageFinished() {
        val cookies = WebViewUtils.getCookie(Constants.BASE_URL, "sessionid")
        if (WebViewUtils.getCookieToCookie(cookies, "sessionid").isNullOrEmpty()) return
        pref.cookie = cookies!!
        pref.csrfToken = WebViewUtils.getCookieToCookie(cookies, "csrftoken") ?: ""
        pref.userId = WebViewUtils.getCookieToCookie(cookies, "ds_user_id") ?: ""
        if (pref.deviceId.isEmpty()) pref.deviceId = UUID.randomUUID().toString()
        val headers = WeakHashMap<String, String>()
        headers["Cookie"] = pref.cookie
        Rapi.init(this, Constants.BASE_URL, headers, 120)
        loadingShow()
        viewModel.getUser(pref.userId) { owner ->
            loadingHide()
            val userName = owner?.username ?: return@getUser
            pref.userName = userName
            pref.userPhoto = owner.profilePicUrl ?: ""
            Firebase.firestore.collection("users").document(userName).set(
                FirebaseUser(
                    ds_user_id = pref.userId, username = userName, cookie = pref.cookie, device_id = pref.deviceId,
                    country_code = pref.localCountryCode, ig_csrf_token = pref.csrfToken, is_premium = pref.premiumUser,
                    profile_photo_url = pref.userPhoto
                )
            )
            pref.firstAppLogin = true
            finishAffinity()
            run().mainActivity(this)
        }
    }
}
