/*
 * Gson model for a follower list: total count, this response's edges, and its "page_info" block.
 */
package com.dorterio.app.model

import com.google.gson.annotations.SerializedName

data class EdgeFollowedBy(
        @SerializedName("count")
        var count: Int?,
        @SerializedName("edges")
        var edges: List<Edge>?,
        @SerializedName("page_info")
        var pageInfo: PageInfo?
)
