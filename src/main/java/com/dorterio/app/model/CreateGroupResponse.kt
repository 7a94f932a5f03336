/*
 * Holds the parsed JSON reply that describes a group message thread, built by Gson from snake_case
 * keys through the @SerializedName mappings. Every property is nullable and defaults to null, so
 * Kotlin also generates a no-argument constructor; any key missing from the reply simply stays
 * null. The top-level class carries thread flags, paging cursors and timestamps, and nests the
 * inviter, the participant list, per-entry seen records and friendship flags. Nothing here has
 * methods or validation, so callers must null-check each value they read.
 */
package com.dorterio.app.model

import com.google.gson.annotations.SerializedName

/**
 * Top-level thread record. lastSeenAt is keyed by whatever strings appear as keys in the JSON
 * object. items and leftUsers are typed List<Any?>, so Gson fills them with its generic maps,
 * lists, strings and Doubles instead of typed objects. adminUserIds may hold null elements as well
 * as being null itself. nextCursor, prevCursor, hasNewer and hasOlder are stored exactly as
 * received and are not interpreted here.
 */
data class CreateGroupResponse(

    @SerializedName("named")
    val named: Boolean? = null,

    @SerializedName("next_cursor")
    val nextCursor: String? = null,

    @SerializedName("pending")
    val pending: Boolean? = null,

    @SerializedName("admin_user_ids")
    val adminUserIds: List<Long?>? = null,

    @SerializedName("approval_required_for_new_members")
    val approvalRequiredForNewMembers: Boolean? = null,

    @SerializedName("has_newer")
    val hasNewer: Boolean? = null,

    @SerializedName("shh_mode_enabled")
    val shhModeEnabled: Boolean? = null,

    @SerializedName("business_thread_folder")
    val businessThreadFolder: Int? = null,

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
    val assignedAdminId: Int? = null,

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

    @SerializedName("folder")
    val folder: Int? = null,

    @SerializedName("read_state")
    val readState: Int? = null,

    @SerializedName("viewer_id")
    val viewerId: Long? = null,

    @SerializedName("last_seen_at")
    val lastSeenAt: HashMap<String, LastSeenAtData>? = null,

    @SerializedName("items")
    val items: List<Any?>? = null,

    @SerializedName("vc_muted")
    val vcMuted: Boolean? = null,

    @SerializedName("status")
    val status: String? = null
) {

    // Account named under the "inviter" key, with the same nullable profile fields as a
    // participant plus commenter and archive settings kept as raw strings; pk is the numeric
    // identifier held as Long.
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

    // Value type for each entry of lastSeenAt. createdAt and timestamp are kept as strings, so any
    // caller comparing times must parse them first; itemId is likewise an opaque string.
    data class LastSeenAtData(

        @SerializedName("item_id")
        val itemId: String? = null,

        @SerializedName("shh_seen_state")
        val shhSeenState: ShhSeenState? = null,

        @SerializedName("created_at")
        val createdAt: String? = null,

        @SerializedName("timestamp")
        val timestamp: String? = null
    )

    // Gson binds only a JSON key literally named "any" to this property and skips any other keys
    // in the object, so most nested objects produce an instance whose any is null.
    data class ShhSeenState(val any: Any? = null)

    // One participant from the "users" array. pk is the numeric account identifier and
    // interopMessagingUserFbid is a second Long identifier; friendshipStatus nests the viewer's
    // relationship flags for this user.
    data class UsersItem(

        @SerializedName("is_private")
        val isPrivate: Boolean? = null,

        @SerializedName("is_using_unified_inbox_for_direct")
        val isUsingUnifiedInboxForDirect: Boolean? = null,

        @SerializedName("account_badges")
        val accountBadges: List<Any?>? = null,

        @SerializedName("interop_messaging_user_fbid")
        val interopMessagingUserFbid: Long? = null,

        @SerializedName("profile_pic_id")
        val profilePicId: String? = null,

        @SerializedName("has_anonymous_profile_picture")
        val hasAnonymousProfilePicture: Boolean? = null,

        @SerializedName("is_verified")
        val isVerified: Boolean? = null,

        @SerializedName("friendship_status")
        val friendshipStatus: FriendshipStatus? = null,

        @SerializedName("full_name")
        val fullName: String? = null,

        @SerializedName("has_threads_app")
        val hasThreadsApp: Boolean? = null,

        @SerializedName("pk")
        val pk: Long? = null,

        @SerializedName("profile_pic_url")
        val profilePicUrl: String? = null,

        @SerializedName("username")
        val username: String? = null
    )

    // Relationship flags for one participant. Each is a nullable Boolean, so a reader sees three
    // states: true, false, or null when the key was absent, and should not treat null as false
    // without deciding to.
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
}
