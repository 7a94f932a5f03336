/*
 * Defines a Realm-persisted record for a single media item (ids, URLs, like and comment counts,
 * viewer flags, timestamp, caption) that can also travel between Android components as a
 * Parcelable. Each property is private and reached through a get/set pair, except caption_title,
 * which is also a public JVM field. Parceling is symmetric: writeToParcel emits the fields in a
 * fixed order and the Parcel constructor, reached through CREATOR, reads them back in that same
 * order. Realm builds instances through the no-arg constructor, while unparceling goes through the
 * protected Parcel constructor.
 */
package com.dorterio.app.model

import android.os.Parcel
import android.os.Parcelable
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.realm.annotations.Required

/**
 * Realm needs the model class to be open so it can generate its proxy subclass. The class extends
 * RealmObject directly, so the same object is both stored and parceled.
 */
open class Media : RealmObject, Parcelable {

    @PrimaryKey
    @Required
    private var id: String? = null

    @Required
    private var account_id : String? = null

    @Required
    private var shorthcode: String? = null

    @Required
    private var __typename: String? = null

    private var isIs_video: Boolean? = null


    @Required
    private var display_url: String? = null

    private var edge_media_preview_comment_count: Long = 0

    private var edge_media_preview_like: Long = 0

    private var isViewer_has_liked: Boolean = false

    private var isViewer_has_saved: Boolean = false

    private var taken_at_timestamp: Long = 0

    private var video_view_count: Long = 0

    @Required
    private var video_url: String? = null

    @Required
    @JvmField var caption_title : String? = null

    @Required
    private var mini_display_url : String? = null



    constructor() {
        this.isIs_video = false
        this.mini_display_url = ""

    }

    /**
     * The fields are read in exactly the order writeToParcel writes them, including __typename
     * before shorthcode. The defaults set first are overwritten by the reads, so any string
     * written as null comes back as null.
     */
    protected constructor(parcel: Parcel) {
        this.isIs_video = false
        this.mini_display_url = ""

        id = parcel.readString()
        account_id = parcel.readString()
        __typename = parcel.readString()
        shorthcode = parcel.readString()
        // Booleans travel as one byte, and any non-zero byte reads back as true, so the 1 written
        // for true restores true.
        isIs_video = parcel.readByte().toInt() != 0
        display_url = parcel.readString()
        edge_media_preview_comment_count = parcel.readLong()
        edge_media_preview_like = parcel.readLong()
        isViewer_has_liked = parcel.readByte().toInt() != 0
        isViewer_has_saved = parcel.readByte().toInt() != 0
        taken_at_timestamp = parcel.readLong()
        video_view_count = parcel.readLong()
        video_url = parcel.readString()
        caption_title = parcel.readString()
        mini_display_url = parcel.readString()


    }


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

    fun getShorthcode(): String? {
        return shorthcode
    }

    fun setShorthcode(shorthcode: String?) {
        this.shorthcode = shorthcode
    }

    fun get__typename(): String? {
        return __typename
    }

    fun set__typename(__typename: String?) {
        this.__typename = __typename
    }


    fun isIs_video(): Boolean? {
        return isIs_video
    }

    fun setIs_video(is_video: Boolean) {
        this.isIs_video = is_video
    }

    fun getDisplay_url(): String? {
        return display_url
    }

    fun setDisplay_url(display_url: String?) {
        this.display_url = display_url
    }

    fun getEdge_media_preview_comment_count(): Long {
        return edge_media_preview_comment_count
    }

    fun setEdge_media_preview_comment_count(edge_media_preview_comment_count: Long) {
        this.edge_media_preview_comment_count = edge_media_preview_comment_count
    }

    fun getEdge_media_preview_like(): Long {
        return edge_media_preview_like
    }

    fun setEdge_media_preview_like(edge_media_preview_like: Long) {
        this.edge_media_preview_like = edge_media_preview_like
    }

    fun isViewer_has_liked(): Boolean {
        return isViewer_has_liked
    }

    fun setViewer_has_liked(viewer_has_liked: Boolean) {
        this.isViewer_has_liked = viewer_has_liked
    }

    fun isViewer_has_saved(): Boolean {
        return isViewer_has_saved
    }

    fun setViewer_has_saved(has_saved: Boolean) {
        this.isViewer_has_saved = has_saved
    }

    fun getTaken_at_timestamp(): Long {
        return taken_at_timestamp
    }

    fun setTaken_at_timestamp(taken_at_timestamp: Long) {
        this.taken_at_timestamp = taken_at_timestamp
    }

    fun getVideo_view_count(): Long {
        return video_view_count
    }

    fun setVideo_view_count(video_view_count: Long) {
        this.video_view_count = video_view_count
    }

    fun getVideo_url(): String? {
        return video_url
    }

    fun setVideo_url(video_url: String?) {
        this.video_url = video_url
    }

    fun getCaption_title(): String? {
        return caption_title
    }

    fun setCaption_title(caption_title: String?) {
        this.caption_title = caption_title
    }

    fun getMini_display_url(): String? {
        return mini_display_url
    }

    fun setMini_display_url(mini_display_url: String?) {
        this.mini_display_url = mini_display_url
    }

    /**
     * This returns 0 because none of the written fields are file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    // Field order must match the Parcel constructor
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(account_id)
        dest.writeString(__typename)
        dest.writeString(shorthcode)
        // The non-null assertion depends on isIs_video never being null, which the constructors
        // and the non-null setter parameter keep true.
        dest.writeByte((if (isIs_video!!) 1 else 0).toByte())
        dest.writeString(display_url)
        dest.writeLong(edge_media_preview_comment_count)
        dest.writeLong(edge_media_preview_like)
        dest.writeByte((if (isViewer_has_liked) 1 else 0).toByte())
        dest.writeByte((if (isViewer_has_saved) 1 else 0).toByte())
        dest.writeLong(taken_at_timestamp)
        dest.writeLong(video_view_count)
        dest.writeString(video_url)
        dest.writeString(caption_title)
        dest.writeString(mini_display_url)


    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Media> = object : Parcelable.Creator<Media> {
            override fun createFromParcel(parcel: Parcel): Media {
                return Media(parcel)
            }

            // The array comes back filled with nulls, and the framework fills in its slots
            // afterwards.
            override fun newArray(size: Int): Array<Media?> {
                return arrayOfNulls(size)
            }
        }
    }


}
