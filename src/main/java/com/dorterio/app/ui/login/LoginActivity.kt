/*
 * Shows the login screen from the activity_login layout, gets its view model through Koin
 * injection and hands it to the base activity once creation finishes. Tapping the Instagram login
 * view opens InstagramLoginActivity.
 */
package com.dorterio.app.ui.login

import android.content.Intent
import com.dorterio.app.R
import com.dorterio.app.base.BaseActivity
import com.dorterio.app.databinding.ActivityLoginBinding
import com.dorterio.app.ui.instagram_login.InstagramLoginActivity
import com.dorterio.app.util.clickListener
import org.koin.androidx.viewmodel.ext.android.viewModel

class LoginActivity : BaseActivity<LoginActivityViewModel,ActivityLoginBinding>() {

    /**
     * Koin's viewModel delegate resolves this lazily on first access, which happens in
     * onCreatedFinished.
     */
    val loginActivityViewModel: LoginActivityViewModel by viewModel()

    override fun getViewModel(): Class<LoginActivityViewModel> = LoginActivityViewModel::class.java

    override fun onCreatedFinished() {
        setViewModel(loginActivityViewModel)
    }

    override fun initView() {
        binding.slInstagramLogin.clickListener {
            startActivity(Intent(this, InstagramLoginActivity::class.java))
        }
    }

    override fun getLayoutRes() = R.layout.activity_login
}
