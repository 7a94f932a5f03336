/*
 * Shared view model base with LiveData for loading state and error text, plus access to the
 * NavigationHelper singleton.
 */
package com.dorterio.app.base

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.dorterio.app.util.NavigationHelper

abstract class BaseViewModel : ViewModel() {

    var loadingStatus: MutableLiveData<Boolean> = MutableLiveData()

    val errorString: MutableLiveData<String> = MutableLiveData<String>()

    fun changeLoadingStatus(status: Boolean) {
        loadingStatus.value = status
        // Both lines use setValue, so this must run on the main thread. The second assigns the
        // same value again, which notifies observers a second time.
        loadingStatus.value = loadingStatus.value
    }

    protected val navigationHelper: NavigationHelper get() = NavigationHelper.getInstance()
}
