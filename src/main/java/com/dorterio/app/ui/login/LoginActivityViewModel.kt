/*
 * Login screen view model, built with a PreferencesHelper and adding nothing beyond BaseViewModel.
 */
package com.dorterio.app.ui.login

import com.dorterio.app.base.BaseViewModel
import com.dorterio.app.util.PreferencesHelper

class LoginActivityViewModel(preferences: PreferencesHelper) : BaseViewModel() {
}
