/*
 * Maps the JSON reply to sending a text or link message through Gson: status fields plus a payload
 * naming the client context, thread, item and timestamp. Every property defaults to null, so keys
 * missing from the JSON stay null.
 */
package com.dorterio.app.model

import com.google.gson.annotations.SerializedName

data class SendMessageTextLinkResponse(
    @SerializedName("status_code") val statusCode: String? = null,
    @SerializedName("payload") val payload: Payload? = null,
    @SerializedName("action") val action: String? = null,
    @SerializedName("status") val status: String? = null
) {
    data class Payload(
        @SerializedName("client_context") val clientContext: String? = null,
        @SerializedName("thread_id") val threadId: String? = null,
        @SerializedName("item_id") val itemId: String? = null,
        @SerializedName("timestamp") val timestamp: String? = null
    )
}
