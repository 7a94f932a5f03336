/*
 * Holds the fixed endpoint strings for the app's own backend and for the Instagram web, GraphQL,
 * direct-message, friendship and chat socket addresses. The GraphQL entries all end in
 * `variables=`, so a caller must append a variables value before the URL can be used. FOLLOW,
 * UNFOLLOW, BLOCK and UNBLOCK are path pieces rather than full URLs.
 */
package com.dorterio.app.util

class Constants {
  companion object {
    const val REST_BASE_URL = "http://app-backend.example/"
    const val USER_NAME = "https://instagram.com/graphql/query/?query_hash=7c16654f22c819fb63d1183034a5162f&variables="
    /**
     * Same string as INSTA_MEDIA, so the two constants are interchangeable.
     */
    const val PROFILE_MEDIA = "https://instagram.com/graphql/query/?query_hash=e7e2f4da4b02303f74f0841279e52d76&variables="
    const val BASE_URL = "https://instagram.com/"
    const val INSTA_MEDIA = "https://instagram.com/graphql/query/?query_hash=e7e2f4da4b02303f74f0841279e52d76&variables="
    const val INSTA_MEDIA_LIKERS = "https://instagram.com/graphql/query/?query_hash=e0f59e4a1c8d78d0161873bc2ee7ec44&variables="
    const val INSTA_MEDIA_COMMENTER = "https://instagram.com/graphql/query/?query_hash=f0986789a5c5d17c2400faebf16efd0d&variables="
    const val INSTA_FOLLOWERS = "https://instagram.com/graphql/query/?query_hash=c76146de99bb02f6415203be841dd25a&variables="
    const val INSTA_FOLLOWING = "https://instagram.com/graphql/query/?query_hash=9335e35a1b280f082a47b98c5aa10fa4&variables="
    const val THREAD_BASE = "https://i.instagram.com/api/v1/direct_v2/threads/"
    const val SEND_MESSAGE = "https://i.instagram.com/api/v1/direct_v2/threads/broadcast/"
    const val SEND_MESSAGE_TEXT = "https://i.instagram.com/api/v1/direct_v2/threads/broadcast/text/"
    const val SEND_MESSAGE_LINK = "https://i.instagram.com/api/v1/direct_v2/threads/broadcast/link/"
    const val CREATE_GROUP = "https://i.instagram.com/api/v1/direct_v2/create_group_thread/"
    const val FRIENDSHIP = "https://www.instagram.com/web/friendships/"
    /**
     * Begins and ends with a slash, the same as UNFOLLOW, BLOCK and UNBLOCK, while FRIENDSHIP
     * already ends with one.
     */
    const val FOLLOW = "/follow/"
    const val UNFOLLOW = "/unfollow/"
    const val BLOCK = "/block/"
    const val UNBLOCK = "/unblock/"
    const val WEBSOCKET_URL = "wss://edge-chat.instagram.com/chat"
  }
}
