/*
 * Gson-mapped user record that binds camelCase properties to snake_case JSON keys. Unlike
 * MediaLikersResponse.Node it is not Parcelable and adds a reel; all fields are nullable, so
 * missing keys become null.
 */
package com.dorterio.app.model

import com.google.gson.annotations.SerializedName

data class Node(
    @SerializedName("followed_by_viewer")
    var followedByViewer: Boolean?,
    @SerializedName("full_name")
    var fullName: String?,
    @SerializedName("id")
    var id: String?,
    @SerializedName("is_private")
    var isPrivate: Boolean?,
    @SerializedName("is_verified")
    var isVerified: Boolean?,
    @SerializedName("profile_pic_url")
    var profilePicUrl: String?,
    @SerializedName("reel")
    var reel: Reel?,
    @SerializedName("requested_by_viewer")
    var requestedByViewer: Boolean?,
    @SerializedName("username")
    var username: String?
)
