/*
 * Pagination data; endCursor is Any?, so Gson stores whatever JSON type arrives.
 */
package com.dorterio.app.model

import com.google.gson.annotations.SerializedName

data class PageInfo(
    @SerializedName("end_cursor")
    var endCursor: Any?,
    @SerializedName("has_next_page")
    var hasNextPage: Boolean?
)
