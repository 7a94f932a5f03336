package com.dorterio.app.ui.splash

import com.dorterio.app.R
import com.dorterio.app.base.BaseActivity
import com.dorterio.app.databinding.ActivitySplashBinding
import com.dorterio.app.service.MyAlarmReceiver
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The launcher: sets the first notification alarm, then opens the dashboard when a session is
 * stored, else the login screen.
 */
class SplashActivity : BaseActivity<SplashActivityViewModel, ActivitySplashBinding>() {

    val splashActivityViewModel: SplashActivityViewModel by viewModel()

    override fun getLayoutRes(): Int = R.layout.activity_splash

    override fun getViewModelClass(): Class<SplashActivityViewModel> = SplashActivityViewModel::class.java

    override fun onCreatedFinished() {
        viewModel = splashActivityViewModel
    }

    override fun initView() {
        MyAlarmReceiver().restartAlarm(this, 12)
        if (viewModel.hasSession()) run().mainActivity(this) else run().loginActivity(this)
        finish()
    }
}
