/*
 * Gson-mapped record of id, username, profile picture URL and the JSON "__typename" value, all
 * nullable.
 */
package com.dorterio.app.model

import com.google.gson.annotations.SerializedName

data class Owner(
    @SerializedName("id")
    var id: String?,
    @SerializedName("profile_pic_url")
    var profilePicUrl: String?,
    @SerializedName("__typename")
    var typename: String?,
    @SerializedName("username")
    var username: String?
)
