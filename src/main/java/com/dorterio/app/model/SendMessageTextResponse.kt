/*
 * Describes the JSON reply to sending a text message as nested data classes that Gson fills. The
 * top-level object holds a status string and a list of threads, and each thread holds its users,
 * its inviter, its message items and its seen state. Gson reads each @SerializedName key into the
 * matching property. Every property is nullable with a null default, so Kotlin generates a no-arg
 * constructor and any key missing from the JSON simply stays null. Nothing here checks or changes
 * the data, so callers must null-check at every level, including list elements.
 */
package com.dorterio.app.model

import com.google.gson.annotations.SerializedName

/**
 * Top-level result; list elements are typed nullable because a JSON array may hold null entries,
 * and Gson will put them in the list as they are.
 */
data class SendMessageTextResponse(
    @SerializedName("threads")
    val threads: List<ThreadsItem?>? = null,
    @SerializedName("status")
    val status: String? = null
) {
    data class ShhSeenState(
        val any: Any? = null
    )

    /**
     * Account fields for the thread's inviter; accountBadges elements are untyped, so each one
     * arrives as a generic Gson value that callers must cast before use.
     */
    data class Inviter(
        @SerializedName("is_private")
        val isPrivate: Boolean? = null,
        @SerializedName("account_badges")
        val accountBadges: List<Any?>? = null,
        @SerializedName("allowed_commenter_type")
        val allowedCommenterType: String? = null,
        @SerializedName("full_name")
        val fullName: String? = null,
        @SerializedName("reel_auto_archive")
        val reelAutoArchive: String? = null,
        @SerializedName("profile_pic_id")
        val profilePicId: String? = null,
        @SerializedName("pk")
        val pk: Long? = null,
        @SerializedName("has_anonymous_profile_picture")
        val hasAnonymousProfilePicture: Boolean? = null,
        @SerializedName("profile_pic_url")
        val profilePicUrl: String? = null,
        @SerializedName("is_verified")
        val isVerified: Boolean? = null,
        @SerializedName("username")
        val username: String? = null
    )

    /**
     * createdAt and timestamp are Strings here, unlike the Long timestamps in ItemsItem; Gson's
     * String adapter also accepts JSON numbers, reading them as text, so both forms parse.
     */
    data class SeenItem(
        @SerializedName("item_id")
        val itemId: String? = null,
        @SerializedName("shh_seen_state")
        val shhSeenState: ShhSeenState? = null,
        @SerializedName("created_at")
        val createdAt: String? = null,
        @SerializedName("timestamp")
        val timestamp: String? = null
    )

    /**
     * A missing key leaves its flag null rather than false, so a caller that needs a yes/no answer
     * must pick a default for null itself.
     */
    data class FriendshipStatus(
        @SerializedName("is_private")
        val isPrivate: Boolean? = null,
        @SerializedName("incoming_request")
        val incomingRequest: Boolean? = null,
        @SerializedName("blocking")
        val blocking: Boolean? = null,
        @SerializedName("is_restricted")
        val isRestricted: Boolean? = null,
        @SerializedName("following")
        val following: Boolean? = null,
        @SerializedName("outgoing_request")
        val outgoingRequest: Boolean? = null,
        @SerializedName("is_bestie")
        val isBestie: Boolean? = null
    )

    /**
     * Same keys and types as ItemsItem but a distinct class, so a value of one cannot be passed
     * where the other is expected without copying the fields across.
     */
    data class LastPermanentItem(
        @SerializedName("is_shh_mode")
        val isShhMode: Boolean? = null,
        @SerializedName("item_id")
        val itemId: String? = null,
        @SerializedName("user_id")
        val userId: Long? = null,
        @SerializedName("item_type")
        val itemType: String? = null,
        @SerializedName("text")
        val text: String? = null,
        @SerializedName("show_forward_attribution")
        val showForwardAttribution: Boolean? = null,
        @SerializedName("timestamp")
        val timestamp: Long? = null
    )

    /**
     * One entry of a thread's items list; timestamp is a Long, so a JSON number fills it directly.
     */
    data class ItemsItem(
        @SerializedName("is_shh_mode")
        val isShhMode: Boolean? = null,
        @SerializedName("item_id")
        val itemId: String? = null,
        @SerializedName("user_id")
        val userId: Long? = null,
        @SerializedName("item_type")
        val itemType: String? = null,
        @SerializedName("text")
        val text: String? = null,
        @SerializedName("show_forward_attribution")
        val showForwardAttribution: Boolean? = null,
        @SerializedName("timestamp")
        val timestamp: Long? = null
    )

    /**
     * Gson reads only the single fixed key named in the annotation and skips every other key, so
     * an object keyed by any other id leaves seenItem null.
     */
    data class LastSeenAt(
        @SerializedName("45199345371")
        val seenItem: SeenItem? = null
    )

    /**
     * One thread. businessThreadFolder, assignedAdminId, readState and leftUsers elements are
     * untyped, so Gson gives generic values, for example a map for a JSON object or a Double for a
     * number. The cursor strings and the hasOlder/hasNewer flags are carried exactly as received,
     * and nothing in this class reads or pairs them.
     */
    data class ThreadsItem(
        @SerializedName("named")
        val named: Boolean? = null,
        @SerializedName("next_cursor")
        val nextCursor: String? = null,
        @SerializedName("last_permanent_item")
        val lastPermanentItem: LastPermanentItem? = null,
        @SerializedName("pending")
        val pending: Boolean? = null,
        @SerializedName("admin_user_ids")
        val adminUserIds: List<Long?>? = null,
        @SerializedName("oldest_cursor")
        val oldestCursor: String? = null,
        @SerializedName("approval_required_for_new_members")
        val approvalRequiredForNewMembers: Boolean? = null,
        @SerializedName("has_newer")
        val hasNewer: Boolean? = null,
        @SerializedName("shh_mode_enabled")
        val shhModeEnabled: Boolean? = null,
        @SerializedName("business_thread_folder")
        val businessThreadFolder: Any? = null,
        @SerializedName("archived")
        val archived: Boolean? = null,
        @SerializedName("thread_id")
        val threadId: String? = null,
        @SerializedName("thread_type")
        val threadType: String? = null,
        @SerializedName("mentions_muted")
        val mentionsMuted: Boolean? = null,
        @SerializedName("last_activity_at")
        val lastActivityAt: Long? = null,
        @SerializedName("thread_v2_id")
        val threadV2Id: String? = null,
        @SerializedName("left_users")
        val leftUsers: List<Any?>? = null,
        @SerializedName("assigned_admin_id")
        val assignedAdminId: Any? = null,
        @SerializedName("has_older")
        val hasOlder: Boolean? = null,
        @SerializedName("inviter")
        val inviter: Inviter? = null,
        @SerializedName("input_mode")
        val inputMode: Int? = null,
        @SerializedName("muted")
        val muted: Boolean? = null,
        @SerializedName("last_non_sender_item_at")
        val lastNonSenderItemAt: Long? = null,
        @SerializedName("canonical")
        val canonical: Boolean? = null,
        @SerializedName("users")
        val users: List<UsersItem?>? = null,
        @SerializedName("is_pin")
        val isPin: Boolean? = null,
        @SerializedName("thread_title")
        val threadTitle: String? = null,
        @SerializedName("is_group")
        val isGroup: Boolean? = null,
        @SerializedName("is_close_friend_thread")
        val isCloseFriendThread: Boolean? = null,
        @SerializedName("prev_cursor")
        val prevCursor: String? = null,
        @SerializedName("read_state")
        val readState: Any? = null,
        @SerializedName("newest_cursor")
        val newestCursor: String? = null,
        @SerializedName("viewer_id")
        val viewerId: Long? = null,
        @SerializedName("last_seen_at")
        val lastSeenAt: LastSeenAt? = null,
        @SerializedName("items")
        val items: List<ItemsItem?>? = null,
        @SerializedName("vc_muted")
        val vcMuted: Boolean? = null
    )

    /**
     * One participant of a thread; friendshipStatus is parsed into the nested FriendshipStatus
     * class, and pk and interopMessagingUserFbid must fit in a Long for Gson to read them.
     */
    data class UsersItem(
        @SerializedName("is_private")
        val isPrivate: Boolean? = null,
        @SerializedName("is_using_unified_inbox_for_direct")
        val isUsingUnifiedInboxForDirect: Boolean? = null,
        @SerializedName("account_badges")
        val accountBadges: List<Any?>? = null,
        @SerializedName("full_name")
        val fullName: String? = null,
        @SerializedName("interop_messaging_user_fbid")
        val interopMessagingUserFbid: Long? = null,
        @SerializedName("has_threads_app")
        val hasThreadsApp: Boolean? = null,
        @SerializedName("pk")
        val pk: Long? = null,
        @SerializedName("has_anonymous_profile_picture")
        val hasAnonymousProfilePicture: Boolean? = null,
        @SerializedName("profile_pic_url")
        val profilePicUrl: String? = null,
        @SerializedName("is_verified")
        val isVerified: Boolean? = null,
        @SerializedName("username")
        val username: String? = null,
        @SerializedName("friendship_status")
        val friendshipStatus: FriendshipStatus? = null,
        @SerializedName("profile_pic_id")
        val profilePicId: String? = null
    )
}
