/*
 * Sends follow and unfollow requests for a user id through Rapi and reports the outcome to the
 * caller as one Boolean. Each request path builds its URL from Constants, posts it, and then
 * increments its own attempt counter. A parsed "status" of "ok" gives true, while a server error
 * or an unreadable body gives false. On a failure the request is posted again 4 seconds later
 * until its counter passes 4, and the result of that retry goes back to the original callback.
 */
package com.dorterio.app.ui.search

import android.os.Handler
import com.birdeveloper.rapi.Rapi
import com.birdeveloper.rapi.callback.IError
import com.birdeveloper.rapi.callback.IFailure
import com.birdeveloper.rapi.callback.ISuccess
import com.dorterio.app.base.BaseViewModel
import com.dorterio.app.util.Constants
import com.dorterio.app.util.PreferencesHelper
import org.json.JSONObject
import timber.log.Timber

class SearchActivityViewModel(
    val pref: PreferencesHelper
) : BaseViewModel() {

    /**
     * These counters grow with every call and are never reset here, so they count attempts for all
     * users together over the life of the view model.
     */
    var followCount = 0
    var unFollowCount = 0

    fun follow(userId: String, onComplete: (Boolean) -> Unit) {
        Rapi.buider()
            .request(Constants.FRIENDSHIP + userId + Constants.FOLLOW)
            .success(ISuccess {
                if (Timber.treeCount() > 0)
                    Timber.d("response: $it")
                try {
                    // JSONObject.get throws when the body is not JSON or has no "status" key, and
                    // the catch turns that into false.
                    onComplete.invoke(JSONObject(it)["status"] == "ok")
                } catch (e: Exception) {
                    onComplete.invoke(false)
                }
            })
            .error(IError { code, msg ->
                if (Timber.treeCount() > 0)
                    Timber.d("code: $code --- msg: $msg")
                onComplete.invoke(false)
            })
            .failure(IFailure {
                if (Timber.treeCount() > 0)
                    Timber.d("onFailure")
                // Retry after a delay until the attempt count runs out
                if (followCount <= 4) {
                    // The retry's callback forwards its result unchanged, so the caller's
                    // onComplete is invoked once, by whichever attempt finishes last.
                    Handler().postDelayed({ follow(userId) { complete -> onComplete.invoke(complete) } }, 4000)
                } else {
                    onComplete.invoke(false)
                }
            })
            .build()
            .post()
        // The failure callback reads followCount when it fires, so the value it checks already
        // includes this call and any earlier retries.
        followCount++
    }

    fun unFollow(userId: String, onComplete: (Boolean) -> Unit) {
        Rapi.buider()
            .request(Constants.FRIENDSHIP + userId + Constants.UNFOLLOW)
            .success(ISuccess {
                if (Timber.treeCount() > 0)
                    Timber.d("response: $it")
                try {
                    val json = JSONObject(it)
                    // This works the same way as follow. A missing key or invalid JSON is caught
                    // below and reported as false.
                    if (json["status"] == "ok")
                        onComplete.invoke(true)
                    else
                        onComplete.invoke(false)
                } catch (e: Exception) {
                    onComplete.invoke(false)
                }
            })
            .error(IError { code, msg ->
                if (Timber.treeCount() > 0)
                    Timber.d("code: $code --- msg: $msg")
                onComplete.invoke(false)
            })
            .failure(IFailure {
                if (Timber.treeCount() > 0)
                    Timber.d("onFailure")
                // Retry after a delay until the attempt count runs out
                if (unFollowCount <= 4) {
                    Handler().postDelayed({ unFollow(userId) { complete -> onComplete.invoke(complete) } }, 4000)
                } else {
                    onComplete.invoke(false)
                }
            })
            .build()
            .post()
        // This counter is separate from followCount, so unfollow retries do not use up follow
        // attempts.
        unFollowCount++
    }

}
