package com.dorterio.app.ui.instagram_login

import com.birdeveloper.rapi.Rapi
import com.birdeveloper.rapi.callback.IError
import com.birdeveloper.rapi.callback.IFailure
import com.birdeveloper.rapi.callback.ISuccess
import com.dorterio.app.base.BaseViewModel
import com.dorterio.app.model.Node
import com.dorterio.app.model.Owner
import com.dorterio.app.util.Constants
import com.dorterio.app.util.PreferencesHelper
import com.google.gson.Gson
import org.json.JSONObject
import java.net.URLEncoder

class InstagramLoginViewModel(val pref: PreferencesHelper) : BaseViewModel() {

    /**
     * The user with this id (the owner of their reel), or null when it cannot be found.
     */
    fun getUser(userId: String, onComplete: (Owner?) -> Unit) {
        val variables = JSONObject(mapOf("user_id" to userId, "include_reel" to true)).toString()
        Rapi.buider()
            .request(Constants.USER_NAME + URLEncoder.encode(variables, "UTF-8"))
            .success(ISuccess {
                val user = try {
                    JSONObject(it).getJSONObject("data").getJSONObject("user").toString()
                } catch (e: Exception) {
                    null
                }
                onComplete(user?.let { json -> Gson().fromJson(json, Node::class.java).reel?.owner })
            })
            .error(IError { _, _ -> onComplete(null) })
            .failure(IFailure { onComplete(null) })
            .build()
            .get()
    }
}
