package com.dorterio.app

import com.dorterio.app.ui.content.ContentActivityViewModel
import com.dorterio.app.ui.instagram_login.InstagramLoginViewModel
import com.dorterio.app.ui.login.LoginActivityViewModel
import com.dorterio.app.ui.main.MainActivityViewModel
import com.dorterio.app.ui.premium.PremiumViewModel
import com.dorterio.app.ui.search.SearchActivityViewModel
import com.dorterio.app.ui.settings.SettingsViewModel
import com.dorterio.app.ui.splash.SplashActivityViewModel
import com.dorterio.app.util.PreferencesHelper
import org.koin.android.ext.koin.androidApplication
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * With override = true, loading this module again replaces its definitions instead of failing.
 * With createdAtStart = false, nothing is built until first requested.
 */
val appModule = module(createdAtStart = false, override = true) {
    //prods and shareds
    single { PreferencesHelper.getInstance(androidApplication()) }
    //view models
    viewModel { MainActivityViewModel(get()) }
    // Each view model gets, through get(), the single PreferencesHelper declared above.
    viewModel { SplashActivityViewModel(get()) }
    viewModel { LoginActivityViewModel(get()) }
    viewModel { InstagramLoginViewModel(get()) }
    viewModel { ContentActivityViewModel(get()) }
    viewModel { SearchActivityViewModel(get()) }
    viewModel { PremiumViewModel(get()) }
    viewModel { SettingsViewModel(get()) }
}
