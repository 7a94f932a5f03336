/*
 * Gson-mapped holder for a count and an untyped list of edges.
 */
package com.dorterio.app.model

import com.google.gson.annotations.SerializedName

data class EdgeMutualFollowedBy(
    @SerializedName("count")
    var count: Int?,
    @SerializedName("edges")
    var edges: List<Any>?
)
