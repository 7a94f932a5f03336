/*
 * Gson wrapper for one list entry whose payload sits under "node".
 */
package com.dorterio.app.model

import com.google.gson.annotations.SerializedName

data class Edge(
        @SerializedName("node")
        var node: Node?
)
