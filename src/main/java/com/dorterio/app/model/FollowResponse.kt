/*
 * Gson-mapped reply with a nullable data payload and a nullable status string.
 */
package com.dorterio.app.model

import com.google.gson.annotations.SerializedName

data class FollowResponse(
        @SerializedName("data")
        var data: Data?,
        @SerializedName("status")
        var status: String?
)
