// Replacement server for the Instagram web API and the app's backend (neither can be had here).
// It answers the calls the app makes, in the shapes its models parse, from a data file of users,
// follow links, blocks and posts with likers and comments, and from the state the calls change.
// The signed-in user is the one whose id the Cookie header carries (ds_user_id).
package com.dorterio.stubserver

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import org.json.JSONArray
import org.json.JSONObject
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder

class InstagramServer(dataFile: File) {
    private val data = JSONObject(dataFile.readText())
    private val users = LinkedHashMap<String, JSONObject>()
    private val follows = LinkedHashSet<Pair<String, String>>()
    private val blocks = LinkedHashSet<Pair<String, String>>()
    private val posts = ArrayList<JSONObject>()
    /** Premium types recorded by set-premium, by the token that sent them. */
    val premium = LinkedHashMap<String, String>()
    /** Query hashes whose pages are refused, as the API refuses a client sending too many. */
    val refused = HashSet<String>()
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)

    init {
        data.getJSONArray("users").objects().forEach { users[it.getString("id")] = it }
        data.getJSONArray("follows").pairs().forEach { follows.add(it) }
        data.getJSONArray("blocks").pairs().forEach { blocks.add(it) }
        posts.addAll(data.getJSONArray("posts").objects())
        server.createContext("/") { exchange -> synchronized(this) { answer(exchange) } }
    }

    val address: String get() = "http://127.0.0.1:${server.address.port}"

    fun start() = apply { server.start() }

    fun stop() = server.stop(0)

    /** Changes the server's state the way a user's own action would, outside the app. */
    @Synchronized fun follow(follower: String, followee: String) = follows.add(follower to followee)

    @Synchronized fun unfollow(follower: String, followee: String) = follows.remove(follower to followee)

    @Synchronized fun block(blocker: String, blocked: String) {
        blocks.add(blocker to blocked)
        follows.removeAll { it == blocker to blocked || it == blocked to blocker }
    }

    @Synchronized fun follows(follower: String, followee: String) = (follower to followee) in follows

    @Synchronized fun blocks(blocker: String, blocked: String) = (blocker to blocked) in blocks

    private fun answer(exchange: HttpExchange) {
        val (code, body) = try {
            route(exchange)
        } catch (e: Exception) {
            400 to "Bad request: ${e.message}"
        }
        val bytes = body.toByteArray()
        exchange.responseHeaders.add("Content-Type", if (body.startsWith("{")) "application/json" else "text/plain")
        exchange.sendResponseHeaders(code, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    private fun route(exchange: HttpExchange): Pair<Int, String> {
        val path = exchange.requestURI.rawPath
        val query = params(exchange.requestURI.rawQuery)
        val form = params(exchange.requestBody.bufferedReader().readText())
        val viewer = cookie(exchange, "ds_user_id")
        if (path == "/api/set-premium" && exchange.requestMethod == "POST") {
            val auth = exchange.requestHeaders.getFirst("Authorization") ?: return 401 to "Unauthorized"
            premium[auth.removePrefix("Bearer").trim()] = form["premium_type"] ?: return 400 to "premium_type missing"
            return 200 to """{"status":"ok"}"""
        }
        if (viewer == null || viewer !in users) return 403 to "Login required"
        Regex("^/web/friendships/([^/]+)/(follow|unfollow|block)/$").find(path)?.let { match ->
            val csrf = exchange.requestHeaders.getFirst("x-csrftoken")
            if (exchange.requestMethod != "POST" || csrf == null || csrf != cookie(exchange, "csrftoken")) return 403 to """{"status":"fail"}"""
            val target = match.groupValues[1]
            if (target !in users) return 404 to """{"status":"fail"}"""
            // A follow is recorded at once even when the target is private, whereas Instagram
            // records a request that the private account must approve.
            when (match.groupValues[2]) {
                "follow" -> follows.add(viewer to target)
                "unfollow" -> follows.remove(viewer to target)
                else -> block(viewer, target)
            }
            return 200 to """{"status":"ok"}"""
        }
        if (path == "/graphql/query/") return graphql(viewer, query["query_hash"], JSONObject(query["variables"] ?: "{}"))
        val profile = Regex("^/([^/]+)/$").find(path)
        if (profile != null && query["__a"] == "1") {
            val user = users.values.firstOrNull { it.getString("username") == profile.groupValues[1] } ?: return 404 to "Not found"
            if ((user.getString("id") to viewer) in blocks) return 200 to "{}"
            return 200 to JSONObject().put("graphql", JSONObject().put("user", profile(user))).toString()
        }
        return 404 to "Not found"
    }

    private fun graphql(viewer: String, hash: String?, variables: JSONObject): Pair<Int, String> {
        if (hash in refused) return 429 to "Please wait a few minutes before you try again."
        val first = variables.optInt("first", 12)
        val after = variables.optString("after", "")
        val data = when (hash) {
            USER_NAME -> {
                val user = users[variables.getString("user_id")] ?: return 404 to "Not found"
                val owner = JSONObject().put("id", user.getString("id")).put("username", user.getString("username"))
                    .put("profile_pic_url", picture(user)).put("__typename", "GraphUser")
                JSONObject().put("user", JSONObject().put("reel", JSONObject().put("owner", owner)))
            }
            MEDIA -> {
                val own = posts.filter { it.getString("owner") == variables.getString("id") }.sortedByDescending { it.getLong("taken_at") }
                JSONObject().put("user", JSONObject().put("edge_owner_to_timeline_media", page(own, first, after) { media(it) }))
            }
            LIKERS -> {
                val post = post(variables.getString("shortcode")) ?: return 404 to "Not found"
                val likers = post.optJSONArray("likers")?.strings().orEmpty().mapNotNull { users[it] }
                JSONObject().put("shortcode_media", JSONObject().put("id", post.getString("id")).put("shortcode", post.getString("shortcode"))
                    .put("edge_liked_by", page(likers, first, after) { userNode(it, viewer) }))
            }
            COMMENTERS -> {
                val post = post(variables.getString("shortcode")) ?: return 404 to "Not found"
                val comments = post.getJSONArray("comments").objects()
                JSONObject().put("shortcode_media", JSONObject().put("id", post.getString("id")).put("shortcode", post.getString("shortcode"))
                    .put("edge_media_to_comment", page(comments, first, after) { comment(it) }))
            }
            FOLLOWERS, FOLLOWING -> {
                val id = variables.getString("id")
                val list = if (hash == FOLLOWERS) follows.filter { it.second == id }.map { it.first } else follows.filter { it.first == id }.map { it.second }
                val edge = if (hash == FOLLOWERS) "edge_followed_by" else "edge_follow"
                JSONObject().put("user", JSONObject().put(edge, page(list.mapNotNull { users[it] }, first, after) { userNode(it, viewer) }))
            }
            else -> return 400 to "Unknown query"
        }
        return 200 to JSONObject().put("data", data).put("status", "ok").toString()
    }

    /** One page of items from the cursor (the offset of the page's first item). */
    private fun <T> page(items: List<T>, first: Int, after: String, node: (T) -> JSONObject): JSONObject {
        val start = after.toIntOrNull() ?: 0
        val end = minOf(items.size, start + first)
        val edges = JSONArray()
        items.subList(minOf(start, end), end).forEach { edges.put(JSONObject().put("node", node(it))) }
        val pageInfo = JSONObject().put("has_next_page", end < items.size).put("end_cursor", if (end < items.size) end.toString() else JSONObject.NULL)
        return JSONObject().put("count", items.size).put("page_info", pageInfo).put("edges", edges)
    }

    private fun profile(user: JSONObject): JSONObject {
        val id = user.getString("id")
        return JSONObject().put("id", id).put("username", user.getString("username")).put("full_name", user.getString("full_name"))
            .put("profile_pic_url_hd", picture(user))
            .put("edge_followed_by", JSONObject().put("count", follows.count { it.second == id }))
            .put("edge_follow", JSONObject().put("count", follows.count { it.first == id }))
            .put("is_private", user.optBoolean("is_private")).put("is_verified", user.optBoolean("is_verified"))
            .put("is_business_account", user.optBoolean("is_business_account"))
            .put("edge_owner_to_timeline_media", JSONObject().put("count", posts.count { it.getString("owner") == id }))
    }

    private fun userNode(user: JSONObject, viewer: String): JSONObject {
        val id = user.getString("id")
        // requested_by_viewer is always false because no pending follow requests are kept, whereas
        // Instagram reports true while a request to a private account waits.
        return JSONObject().put("id", id).put("username", user.getString("username")).put("full_name", user.getString("full_name"))
            .put("profile_pic_url", picture(user)).put("is_private", user.optBoolean("is_private"))
            .put("is_verified", user.optBoolean("is_verified")).put("followed_by_viewer", (viewer to id) in follows)
            .put("requested_by_viewer", false)
    }

    private fun media(post: JSONObject): JSONObject {
        val caption = JSONObject().put("node_media_to_caption", JSONObject().put("text", post.optString("caption")))
        val video = post.optBoolean("is_video")
        return JSONObject().put("id", post.getString("id")).put("shortcode", post.getString("shortcode"))
            .put("__typename", if (video) "GraphVideo" else "GraphImage").put("is_video", video)
            .put("display_url", "$address/media/${post.getString("shortcode")}.jpg")
            .put("thumbnail_src", "$address/media/${post.getString("shortcode")}_t.jpg")
            .put("video_url", if (video) "$address/media/${post.getString("shortcode")}.mp4" else JSONObject.NULL)
            .put("video_view_count", post.optLong("video_view_count")).put("taken_at_timestamp", post.getLong("taken_at"))
            .put("edge_media_preview_like", JSONObject().put("count", post.optJSONArray("likers")?.length() ?: 0))
            .put("edge_media_to_comment", JSONObject().put("count", post.getJSONArray("comments").length()))
            .put("edge_media_to_caption", JSONObject().put("edges_media_to_caption", JSONArray().put(caption)))
    }

    private fun comment(comment: JSONObject): JSONObject {
        val owner = users.getValue(comment.getString("owner"))
        // viewer_has_liked is always false and every comment's like count is 0, whatever the data
        // file holds, unlike Instagram, which reports real comment likes.
        return JSONObject().put("id", comment.getString("id")).put("text", comment.getString("text"))
            .put("created_at", comment.getLong("created_at")).put("viewer_has_liked", false)
            .put("edge_liked_by", JSONObject().put("count", 0))
            .put("owner", JSONObject().put("id", owner.getString("id")).put("username", owner.getString("username")).put("profile_pic_url", picture(owner)))
    }

    private fun post(shortcode: String) = posts.firstOrNull { it.getString("shortcode") == shortcode }

    private fun picture(user: JSONObject) = "$address/pictures/${user.getString("username")}.jpg"

    private fun cookie(exchange: HttpExchange, name: String) = exchange.requestHeaders.getFirst("Cookie")?.split(";")
        ?.map { it.trim().split("=", limit = 2) }?.firstOrNull { it[0] == name }?.getOrNull(1)

    private fun params(raw: String?) = raw.orEmpty().split("&").filter { it.contains("=") }
        .associate { URLDecoder.decode(it.substringBefore("="), "UTF-8") to URLDecoder.decode(it.substringAfter("="), "UTF-8") }

    private fun JSONArray.objects() = (0 until length()).map { getJSONObject(it) }

    private fun JSONArray.strings() = (0 until length()).map { getString(it) }

    private fun JSONArray.pairs() = (0 until length()).map { getJSONArray(it).let { pair -> pair.getString(0) to pair.getString(1) } }

    companion object {
        const val USER_NAME = "7c16654f22c819fb63d1183034a5162f"
        const val MEDIA = "e7e2f4da4b02303f74f0841279e52d76"
        const val LIKERS = "e0f59e4a1c8d78d0161873bc2ee7ec44"
        const val COMMENTERS = "f0986789a5c5d17c2400faebf16efd0d"
        const val FOLLOWERS = "c76146de99bb02f6415203be841dd25a"
        const val FOLLOWING = "9335e35a1b280f082a47b98c5aa10fa4"

        /** The server on the data file beside it, started on a free loopback port. */
        fun startDefault() = InstagramServer(File(System.getProperty("stub.data", "../stubs/server/data.json"))).start()
    }
}
