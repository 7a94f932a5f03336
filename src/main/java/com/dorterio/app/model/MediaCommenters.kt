/*
 * Defines a Realm-persisted record for one comment: its text, creation time, like count and
 * whether the viewer liked it, plus the commenter's id, username and profile picture URL, and a
 * media URL. Every property is private behind a get/set pair, except owner_id, which is also a
 * public JVM field. Unlike Media it does not implement Parcelable, so it cannot be written to a
 * Parcel as is.
 */
package com.dorterio.app.model

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.realm.annotations.Required

open class MediaCommenters : RealmObject() {

    /**
     * id is the primary key, so each stored comment row needs a unique, non-null id.
     */
    @PrimaryKey
    @Required
    private var id: String? = null

    @Required
    private var account_id : String? = null

    @Required
    private var shortcode: String? = null

    @Required
    private var text: String? = null

    private var created_at: Long = 0

    /**
     * owner_id can be read or written either directly as a field or through
     * getOwner_id/setOwner_id, and both routes share the same storage.
     */
    @Required
    @JvmField var owner_id: String? = null

    @Required
    private var owner_profile_pic_url: String? = null

    @Required
    private var username: String? = null

    private var isViewer_has_liked : Boolean = false

    private var edge_liked_by_count : Long = 0

    @Required
    private var mediaURL: String? = null

    fun getId(): String? {
        return id
    }

    fun setId(id: String?) {
        this.id = id
    }

    fun getAccount_id(): String? {
        return account_id
    }

    fun setAccount_id(account_id: String?) {
        this.account_id = account_id
    }

    fun getShortcode(): String? {
        return shortcode
    }

    fun setShortcode(shortcode: String?) {
        this.shortcode = shortcode
    }

    fun getText(): String? {
        return text
    }

    fun setText(text: String?) {
        this.text = text
    }

    fun getCreated_at(): Long {
        return created_at
    }

    fun setCreated_at(created_at: Long) {
        this.created_at = created_at
    }

    fun getOwner_id(): String? {
        return owner_id
    }

    fun setOwner_id(owner_id: String?) {
        this.owner_id = owner_id
    }

    fun getOwner_profile_pic_url(): String? {
        return owner_profile_pic_url
    }

    fun setOwner_profile_pic_url(owner_profile_pic_url: String?) {
        this.owner_profile_pic_url = owner_profile_pic_url
    }

    fun getUsername(): String? {
        return username
    }

    fun setUsername(username: String?) {
        this.username = username
    }

    fun isViewer_has_liked(): Boolean {
        return isViewer_has_liked
    }

    fun setViewer_has_liked(viewer_has_liked: Boolean) {
        isViewer_has_liked = viewer_has_liked
    }

    fun getEdge_liked_by_count(): Long {
        return edge_liked_by_count
    }

    fun setEdge_liked_by_count(edge_liked_by_count: Long) {
        this.edge_liked_by_count = edge_liked_by_count
    }

    fun getMediaURL(): String? {
        return mediaURL
    }

    fun setMediaURL(mediaURL: String?) {
        this.mediaURL = mediaURL
    }


}
