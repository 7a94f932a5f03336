package com.dorterio.app.model

import io.realm.RealmObject

/**
 * One like of one post: the post (id, shortcode, mediaURL) and the user who liked it (owner_id).
 */
open class MediaLikers : RealmObject() {
    var id: String? = null
    var account_id: String? = null
    var shortcode: String? = null
    var owner_id: String? = null
    var username: String? = null
    var full_name: String? = null
    var profile_pic_url: String? = null
    var isIs_private: Boolean = false
    var isIs_verified: Boolean = false
    var isFollowed_by_viewer: Boolean = false
    var isRequested_by_viewer: Boolean = false
    var likeDate: String? = null
    var mediaURL: String? = null
}
