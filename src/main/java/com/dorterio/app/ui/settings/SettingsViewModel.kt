/*
 * Settings view model; holds the injected preferences helper, no other logic.
 */
package com.dorterio.app.ui.settings

import com.dorterio.app.base.BaseViewModel
import com.dorterio.app.util.PreferencesHelper

class SettingsViewModel(val pref: PreferencesHelper) : BaseViewModel() {
}
