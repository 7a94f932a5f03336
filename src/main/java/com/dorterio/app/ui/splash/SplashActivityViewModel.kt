/*
 * Reports a stored session only when both the cookie and the user name are non-empty.
 */
package com.dorterio.app.ui.splash

import com.dorterio.app.base.BaseViewModel
import com.dorterio.app.util.PreferencesHelper

class SplashActivityViewModel(val pref: PreferencesHelper) : BaseViewModel() {

    fun hasSession() = pref.cookie.isNotEmpty() && pref.userName.isNotEmpty()
}
