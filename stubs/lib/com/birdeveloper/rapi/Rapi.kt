// Replacement for the Rapi HTTP client library (not served), written from this app's calls: real
// HTTP through the JDK with the headers given to the last init, callbacks on the main looper.
// The system property "rapi.server" (e.g. http://127.0.0.1:8080) sends every request to that
// server, keeping path and query.
package com.birdeveloper.rapi

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.birdeveloper.rapi.callback.IError
import com.birdeveloper.rapi.callback.IFailure
import com.birdeveloper.rapi.callback.ISuccess
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.util.concurrent.Executors

object Rapi {
    private var baseUrl = ""
    private var headers: Map<String, String> = emptyMap()
    private var timeoutSeconds = 60
    private val executor = Executors.newCachedThreadPool { r -> Thread(r, "rapi").apply { isDaemon = true } }

    fun init(context: Context, baseUrl: String, headers: Map<String, String>, timeoutSeconds: Int) {
        this.baseUrl = baseUrl
        this.headers = HashMap(headers)
        this.timeoutSeconds = timeoutSeconds
    }

    fun buider() = RapiBuilder()

    class RapiBuilder {
        private var url = ""
        private val params = LinkedHashMap<String, Any?>()
        private var success: ISuccess? = null
        private var error: IError? = null
        private var failure: IFailure? = null

        fun request(url: String) = apply { this.url = url }
        fun params(key: String, value: Any?) = apply { params[key] = value }
        fun success(success: ISuccess) = apply { this.success = success }
        fun error(error: IError) = apply { this.error = error }
        fun failure(failure: IFailure) = apply { this.failure = failure }
        fun build() = RapiClient(url, LinkedHashMap(params), success, error, failure)
    }

    class RapiClient(
        private val url: String,
        private val params: Map<String, Any?>,
        private val success: ISuccess?,
        private val error: IError?,
        private val failure: IFailure?
    ) {
        fun get() = call("GET")
        fun post() = call("POST")

        private fun call(method: String) {
            val requestHeaders = headers
            val timeout = timeoutSeconds * 1000
            val form = params.entries.joinToString("&") {
                URLEncoder.encode(it.key, "UTF-8") + "=" + URLEncoder.encode(it.value.toString(), "UTF-8")
            }
            var address = if (url.contains("://")) url else baseUrl + url
            if (method == "GET" && form.isNotEmpty()) address += (if (address.contains("?")) "&" else "?") + form
            val server = System.getProperty("rapi.server")
            if (!server.isNullOrEmpty()) address = server.trimEnd('/') + address.replaceFirst(Regex("^[a-z]+://[^/]*"), "")
            val handler = Handler(Looper.getMainLooper())
            executor.execute {
                try {
                    val connection = URL(address).openConnection() as HttpURLConnection
                    connection.requestMethod = method
                    connection.connectTimeout = timeout
                    connection.readTimeout = timeout
                    requestHeaders.forEach { (key, value) -> connection.setRequestProperty(key, value) }
                    if (method == "POST") {
                        connection.doOutput = true
                        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
                        connection.outputStream.use { it.write(form.toByteArray()) }
                    }
                    val code = connection.responseCode
                    val stream = if (code in 200..299) connection.inputStream else connection.errorStream
                    val body = stream?.bufferedReader()?.use { it.readText() } ?: ""
                    handler.post {
                        if (code in 200..299) success?.onSuccess(body)
                        else error?.onError(code, body.ifEmpty { connection.responseMessage ?: "" })
                    }
                } catch (e: Exception) {
                    handler.post { failure?.onFailure() }
                }
            }
        }
    }
}
