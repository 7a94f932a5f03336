/*
 * Gson model mapping the edge_followed_by and edge_mutual_followed_by JSON keys to nullable edge
 * objects.
 */
package com.dorterio.app.model

import com.google.gson.annotations.SerializedName

data class User(
    @SerializedName("edge_followed_by")
    var edgeFollowedBy: EdgeFollowedBy?,
    @SerializedName("edge_mutual_followed_by")
    var edgeMutualFollowedBy: EdgeMutualFollowedBy?
)
