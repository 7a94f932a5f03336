package com.dorterio.app.ui.content

import android.os.Handler
import com.birdeveloper.rapi.Rapi
import com.birdeveloper.rapi.callback.IError
import com.birdeveloper.rapi.callback.IFailure
import com.birdeveloper.rapi.callback.ISuccess
import com.dorterio.app.base.BaseViewModel
import com.dorterio.app.ui.main.MainActivityViewModel
import com.dorterio.app.util.Constants
import com.dorterio.app.util.PreferencesHelper
import org.json.JSONObject
import timber.log.Timber

/**
 * Follow, unfollow and block, each reporting true once the server says ok: false on an error
 * answer, retried on failure until five requests were made.
 */
class ContentActivityViewModel(val pref: PreferencesHelper) : BaseViewModel() {

    var friendshipCount = 0
    private val profiles = MainActivityViewModel(pref)

    fun follow(userId: String, onComplete: (Boolean) -> Unit) = friendship(userId, Constants.FOLLOW, onComplete)

    fun unFollow(userId: String, onComplete: (Boolean) -> Unit) = friendship(userId, Constants.UNFOLLOW, onComplete)

    fun block(userId: String, onComplete: (Boolean) -> Unit) = friendship(userId, Constants.BLOCK, onComplete)

    fun getProfile(username: String, onComplete: (String) -> Unit) = profiles.getProfile(username, onComplete)

    private fun friendship(userId: String, action: String, onComplete: (Boolean) -> Unit) {
        Rapi.buider()
            .request(Constants.FRIENDSHIP + userId + action)
            .success(ISuccess {
                onComplete(try {
                    JSONObject(it)["status"] == "ok"
                } catch (e: Exception) {
                    false
                })
            })
            .error(IError { code, msg ->
                if (Timber.treeCount() > 0) Timber.d("code: $code --- msg: $msg")
                onComplete(false)
            })
            .failure(IFailure {
                if (friendshipCount <= 4) {
                    Handler().postDelayed({ friendship(userId, action, onComplete) }, 4000)
                } else {
                    onComplete(false)
                }
            })
            .build()
            .post()
        friendshipCount++
    }
}
