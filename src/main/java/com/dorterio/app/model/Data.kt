/*
 * Gson root wrapper for the JSON "user" object, null when absent.
 */
package com.dorterio.app.model

import com.google.gson.annotations.SerializedName

data class Data(
        @SerializedName("user")
        var user: User?
)
