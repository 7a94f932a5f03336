package com.dorterio.app.ui.main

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
import java.net.URLEncoder

/**
 * The dashboard's requests; each is sent with the headers of the last Rapi.init.
 */
class MainActivityViewModel(val pref: PreferencesHelper) : BaseViewModel() {

    var profileCount = 0

    /**
     * Answers the profile's body, or an error's body; after five failed attempts, "".
     */
    fun getProfile(username: String, onComplete: (String) -> Unit) {
        Rapi.buider()
            .request(Constants.BASE_URL + username + "/?__a=1")
            .success(ISuccess { onComplete(it) })
            .error(IError { code, msg ->
                if (Timber.treeCount() > 0) Timber.d("code: $code --- msg: $msg")
                onComplete(msg)
            })
            .failure(IFailure {
                if (profileCount <= 4) {
                    Handler().postDelayed({ getProfile(username, onComplete) }, 4000)
                } else {
                    onComplete("")
                }
            })
            .build()
            .get()
        profileCount++
    }

    /**
     * One page of a GraphQL query: the query's address with its variables. An error answer is
     * handed to the failure callback, as a failure is.
     */
    fun getPage(query: String, variables: JSONObject, success: ISuccess, failure: IFailure) {
        Rapi.buider()
            .request(query + URLEncoder.encode(variables.toString(), "UTF-8"))
            .success(success)
            .error(IError { code, msg ->
                if (Timber.treeCount() > 0) Timber.d("code: $code --- msg: $msg")
                failure.onFailure()
            })
            .failure(failure)
            .build()
            .get()
    }

    fun leaveMessage(threadId: String, threadBase: String, leave: String, callback: ISuccess) {
        Rapi.buider()
            .request(threadBase + threadId + leave)
            .success(callback)
            .build()
            .post()
    }
}
