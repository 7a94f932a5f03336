/*
 * Models a response holding an id, a shortcode and an edge_liked_by block, which contains a list
 * of Edges that each wrap a user Node, plus a Page_info with a next-page flag and cursor. Gson
 * fills these types from JSON, and the @SerializedName tags map snake_case keys onto the boolean
 * fields whose names start with "is". Every type is Parcelable. A parent writes each child with
 * writeParcelable or writeTypedList and reads it back through that child's CREATOR or class
 * loader. In every class, the Parcel constructor must read fields in exactly the order
 * writeToParcel writes them.
 */
package com.dorterio.app.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class MediaLikersResponse() : Parcelable {
        @JvmField var edge_liked_by: Edge_liked_by? = null
        /**
         * Private, but Gson still fills it by reflection; other code reaches it only through
         * getShortcode/setShortcode.
         */
        private var shortcode: String? = null
        @JvmField var id: String? = null

        fun getEdge_liked_by(): Edge_liked_by? {
            return edge_liked_by
        }

        fun setEdge_liked_by(edge_liked_by: Edge_liked_by?) {
            this.edge_liked_by = edge_liked_by
        }

        fun getShortcode(): String? {
            return shortcode
        }

        fun setShortcode(shortcode: String?) {
            this.shortcode = shortcode
        }

        fun getId(): String? {
            return id
        }

        fun setId(id: String?) {
            this.id = id
        }

    class Edge_liked_by() : Parcelable {
            @JvmField var edges: List<Edges?>? = null
            @JvmField var page_info: Page_info? = null
            /**
             * Stays 0 unless JSON, setCount or a parcel supplies a value.
             */
            private var count = 0

        fun getEdges(): List<Edges?>? {
            return edges
        }

        fun setEdges(edges: List<Edges?>?) {
            this.edges = edges
        }

            fun getPage_info(): Page_info? {
                return page_info
            }

            fun setPage_info(page_info: Page_info?) {
                this.page_info = page_info
            }

            fun getCount(): Int {
                return count
            }

            fun setCount(count: Int) {
                this.count = count
            }

        /**
         * Reads edges, then page_info, then count, the same order writeToParcel uses; any
         * reordering would shift every later read onto the wrong bytes.
         */
        protected constructor(`in`: Parcel) : this() {
            // writeTypedList records no class names, so the Edges.CREATOR must be passed
            // explicitly. A list written as null comes back as null here rather than as an empty
            // list.
            edges = `in`.createTypedArrayList(Edges.CREATOR)
            // The class loader lets readParcelable resolve the class name that writeParcelable
            // stored ahead of the object's data.
            page_info = `in`.readParcelable(Page_info::class.java.classLoader)
            count = `in`.readInt()
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeTypedList(edges)
            dest.writeParcelable(page_info, flags)
            dest.writeInt(count)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Edge_liked_by> = object : Parcelable.Creator<Edge_liked_by> {
                override fun createFromParcel(parcel: Parcel): Edge_liked_by {
                    return Edge_liked_by(parcel)
                }

                override fun newArray(size: Int): Array<Edge_liked_by?> {
                    // Returns an array of nulls; callers fill the slots.
                    return arrayOfNulls(size)
                }
            }
        }
    }

    class Edges() : Parcelable {
            @JvmField var node: Node? = null

        fun getNode(): Node? {
            return node
        }

        fun setNode(node: Node?) {
            this.node = node
        }

        protected constructor(`in`: Parcel) : this() {
            // A null node written by writeParcelable reads back as null.
            node = `in`.readParcelable(Node::class.java.classLoader)
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeParcelable(node, flags)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Edges> = object : Parcelable.Creator<Edges> {
                override fun createFromParcel(parcel: Parcel): Edges {
                    return Edges(parcel)
                }

                override fun newArray(size: Int): Array<Edges?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    class Node() : Parcelable {
            /**
             * Without this tag Gson would expect the JSON key "isRequested_by_viewer" and leave
             * the flag false.
             */
            @JvmField @SerializedName("requested_by_viewer") var isRequested_by_viewer = false
            @JvmField @SerializedName("followed_by_viewer") var isFollowed_by_viewer = false
            @JvmField @SerializedName("is_verified") var isIs_verified = false
            @JvmField @SerializedName("is_private") var isIs_private = false
            @JvmField var profile_pic_url: String? = null
            @JvmField var full_name: String? = null
            @JvmField var username: String? = null
            @JvmField var id: String? = null

            fun isRequested_by_viewer(): Boolean {
                return isRequested_by_viewer
            }

            fun setRequested_by_viewer(isRequested_by_viewer: Boolean) {
                this.isRequested_by_viewer = isRequested_by_viewer
            }

            fun isFollowed_by_viewer(): Boolean {
                return isFollowed_by_viewer
            }

            fun setFollowed_by_viewer(isFollowed_by_viewer: Boolean) {
                this.isFollowed_by_viewer = isFollowed_by_viewer
            }

            fun isIs_verified(): Boolean {
                return isIs_verified
            }

            fun setIs_verified(isIs_verified: Boolean) {
                this.isIs_verified = isIs_verified
            }

            fun isIs_private(): Boolean {
                return isIs_private
            }

            fun setIs_private(isIs_private: Boolean) {
                this.isIs_private = isIs_private
            }

            fun getProfile_pic_url(): String? {
                return profile_pic_url
            }

            fun setProfile_pic_url(profile_pic_url: String?) {
                this.profile_pic_url = profile_pic_url
            }

            fun getFull_name(): String? {
                return full_name
            }

            fun setFull_name(full_name: String?) {
                this.full_name = full_name
            }

            fun getUsername(): String? {
                return username
            }

            fun setUsername(username: String?) {
                this.username = username
            }

            fun getId(): String? {
                return id
            }

            fun setId(id: String?) {
                this.id = id
            }

        protected constructor(`in`: Parcel) : this() {
            // Each boolean takes one byte, written as 1 or 0. Any nonzero byte reads as true, so a
            // stored 1 gives true and 0 gives false.
            isRequested_by_viewer = `in`.readByte() != 0.toByte()
            isFollowed_by_viewer = `in`.readByte() != 0.toByte()
            isIs_verified = `in`.readByte() != 0.toByte()
            isIs_private = `in`.readByte() != 0.toByte()
            // The four strings follow the four flag bytes in the order that writeToParcel writes
            // them; null strings survive the round trip as null.
            profile_pic_url = `in`.readString()
            full_name = `in`.readString()
            username = `in`.readString()
            id = `in`.readString()
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeByte(if (isRequested_by_viewer) 1.toByte() else 0.toByte())
            dest.writeByte(if (isFollowed_by_viewer) 1.toByte() else 0.toByte())
            dest.writeByte(if (isIs_verified) 1.toByte() else 0.toByte())
            dest.writeByte(if (isIs_private) 1.toByte() else 0.toByte())
            dest.writeString(profile_pic_url)
            dest.writeString(full_name)
            dest.writeString(username)
            dest.writeString(id)
        }

        // Nullable overload; a null value fails the non-null check
        fun setIs_verified(is_verified: Boolean?) {
            // This overload does not clash with setIs_verified(Boolean) on the JVM, because this
            // parameter compiles to a boxed java.lang.Boolean and the other compiles to a
            // primitive boolean.
            isIs_verified = is_verified!!
        }

        // Nullable overload; a null value fails the non-null check
        fun setIs_private(is_private: Boolean?) {
            // A Kotlin Boolean argument picks the non-null overload, so only a Boolean? argument
            // reaches this one.
            isIs_private = is_private!!
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Node> = object : Parcelable.Creator<Node> {
                override fun createFromParcel(parcel: Parcel): Node {
                    return Node(parcel)
                }

                override fun newArray(size: Int): Array<Node?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    class Page_info() : Parcelable {
            /**
             * Maps the JSON key has_next_page; end_cursor below needs no tag because its field
             * name already equals its key.
             */
            @JvmField @SerializedName("has_next_page") var isHas_next_page = false
            @JvmField var end_cursor: String? = null

            fun isHas_next_page(): Boolean {
                return isHas_next_page
            }

            fun setHas_next_page(isHas_next_page: Boolean) {
                this.isHas_next_page = isHas_next_page
            }

            fun getEnd_cursor(): String? {
                return end_cursor
            }

            fun setEnd_cursor(end_cursor: String?) {
                this.end_cursor = end_cursor
            }

        protected constructor(`in`: Parcel) : this() {
            // One flag byte, then the cursor string, matching writeToParcel.
            isHas_next_page = `in`.readByte() != 0.toByte()
            end_cursor = `in`.readString()
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeByte(if (isHas_next_page) 1.toByte() else 0.toByte())
            dest.writeString(end_cursor)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Page_info> = object : Parcelable.Creator<Page_info> {
                override fun createFromParcel(parcel: Parcel): Page_info {
                    return Page_info(parcel)
                }

                override fun newArray(size: Int): Array<Page_info?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Reads the nested Edge_liked_by first, then shortcode, then id, matching writeToParcel below.
     */
    protected constructor(`in`: Parcel) : this() {
        edge_liked_by = `in`.readParcelable(Edge_liked_by::class.java.classLoader)
        shortcode = `in`.readString()
        id = `in`.readString()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // writeParcelable stores the class name before the contents, which is why the constructor
        // passes Edge_liked_by's class loader. A null value writes only a null marker and reads
        // back as null.
        dest.writeParcelable(edge_liked_by, flags)
        dest.writeString(shortcode)
        dest.writeString(id)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MediaLikersResponse> = object : Parcelable.Creator<MediaLikersResponse> {
            override fun createFromParcel(parcel: Parcel): MediaLikersResponse {
                return MediaLikersResponse(parcel)
            }

            override fun newArray(size: Int): Array<MediaLikersResponse?> {
                return arrayOfNulls(size)
            }
        }
    }
}
