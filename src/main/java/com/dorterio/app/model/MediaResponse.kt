/*
 * Models a nested JSON response that Gson fills, and lets every level travel between Android
 * components as a Parcelable. The root MediaResponse holds Data, which holds User, which holds a
 * timeline media connection. That connection is a list of Edges wrapping Node items. Each Node
 * carries thumbnail sizes and connections for likes, comments, preview comments and captions, and
 * page_info blocks carry cursors. Every class pairs a Parcel constructor with a writeToParcel that
 * must handle the fields in identical order, and each nested object goes through its own
 * writeParcelable or typed-list call, so writing the root recurses down the whole tree. Fields
 * that the JSON or the Parcel never set keep their defaults: null for objects and strings, 0 or
 * false for primitives.
 */
package com.dorterio.app.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Root of the tree. Its Parcel entry holds status followed by the whole Data subtree, so one round
 * trip through a Parcel restores every nested level.
 */
class MediaResponse() : Parcelable {
    var status: String? = null
    var data: Data? = null
    /**
     * Reads status and then data, in the order writeToParcel wrote them. Passing Data's class
     * loader lets readParcelable resolve the nested class named in the Parcel. A data value
     * written as null comes back as null.
     */
    protected constructor(parcel: Parcel) : this() {
        status = parcel.readString()
        data = parcel.readParcelable(Data::class.java.classLoader)
    }

    /**
     * writeParcelable records the class name of data before its fields, then calls
     * Data.writeToParcel, which recurses through User down to every Node.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(status)
        parcel.writeParcelable(data, flags)
    }

    /**
     * 0 means none of these flattened objects contains a file descriptor. Every class in this file
     * returns the same value.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MediaResponse> = object : Parcelable.Creator<MediaResponse> {
            // Reads from the Parcel's current position, so the constructor must consume exactly
            // the entries writeToParcel produced, or the next reader will start on the wrong
            // bytes.
            override fun createFromParcel(parcel: Parcel): MediaResponse {
                return MediaResponse(parcel)
            }

            // Called when an array of this type is unparcelled. Every slot starts as null and is
            // filled by createFromParcel.
            override fun newArray(size: Int): Array<MediaResponse?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Wrapper level between the response and the user. Its Parcel entry is only the user, which
     * may be null.
     */
    class Data() : Parcelable {
        var user: User? = null

        protected constructor(parcel: Parcel) : this() {
            user = parcel.readParcelable(User::class.java.classLoader)
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeParcelable(user, flags)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Data> = object : Parcelable.Creator<Data> {
                override fun createFromParcel(parcel: Parcel): Data {
                    return Data(parcel)
                }

                override fun newArray(size: Int): Array<Data?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Holds only the timeline media connection. A null connection is written as a null Parcelable
     * and read back as null.
     */
    class User() : Parcelable {
        var edge_owner_to_timeline_media: Edge_owner_to_timeline_media? = null

        protected constructor(parcel: Parcel) : this() {
            edge_owner_to_timeline_media =
                parcel.readParcelable(Edge_owner_to_timeline_media::class.java.classLoader)
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeParcelable(edge_owner_to_timeline_media, flags)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<User> = object : Parcelable.Creator<User> {
                override fun createFromParcel(parcel: Parcel): User {
                    return User(parcel)
                }

                override fun newArray(size: Int): Array<User?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Page of timeline items: edges lists the items, page_info carries the cursor, and count is an
     * Int written last. Example: two edges, a page_info and count 57 serialise as list size 2,
     * then two Edges, then page_info, then the int 57, and they are read back in that order.
     */
    class Edge_owner_to_timeline_media() : Parcelable {
        var edges: List<Edges>? = null
        var page_info: Page_info? = null
        /**
         * Defaults to 0, so after parsing, a response without this value cannot be told apart from
         * one whose count is 0.
         */
        var count = 0

        protected constructor(parcel: Parcel) : this() {
            // createTypedArrayList reads the size written by writeTypedList and builds each
            // element through Edges.CREATOR. A size of -1, which is what a null list writes,
            // yields null rather than an empty list, so null and empty stay distinct.
            edges = parcel.createTypedArrayList(Edges.CREATOR)
            page_info = parcel.readParcelable(Page_info::class.java.classLoader)
            count = parcel.readInt()
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // writeTypedList writes the size and then each element's fields with no class name.
            // This is why the reader must pass Edges.CREATOR explicitly instead of a class loader.
            parcel.writeTypedList(edges)
            parcel.writeParcelable(page_info, flags)
            parcel.writeInt(count)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Edge_owner_to_timeline_media> = object : Parcelable.Creator<Edge_owner_to_timeline_media> {
                override fun createFromParcel(parcel: Parcel): Edge_owner_to_timeline_media {
                    return Edge_owner_to_timeline_media(parcel)
                }

                override fun newArray(size: Int): Array<Edge_owner_to_timeline_media?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Wraps one media Node. It is also the element type of the like connection, so a change here
     * affects both lists.
     */
    class Edges() : Parcelable {
        var node: Node? = null

        protected constructor(parcel: Parcel) : this() {
            node = parcel.readParcelable(Node::class.java.classLoader)
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeParcelable(node, flags)
        }

        override fun describeContents(): Int {
            return 0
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

    /**
     * One media item with a fixed Parcel layout of 19 entries. Any field you add must go into both
     * the constructor and writeToParcel at the same position.
     */
    class Node() : Parcelable {
        /**
         * Gson reads the JSON key is_video into this field despite its Kotlin name. It starts as
         * false.
         */
        @SerializedName("is_video") var isIs_video: Boolean? = false
        var video_view_count: Long = 0
        var video_url: String? = null
        var thumbnail_src: String? = null
        var thumnailResources: List<ThumbnailResources>? = null
        var isViewer_in_photo_of_you = false
        var isViewer_has_saved_to_collection = false
        var isViewer_has_saved = false
        var isViewer_has_liked = false
        var edge_media_preview_like: Edge_media_preview_like? = null
        var taken_at_timestamp: Long = 0
        var isComments_disabled = false
        var edge_media_to_comment: Edge_media_to_comment? = null
        var edge_media_preview_comment: Edge_media_preview_comment? = null
        var shortcode: String? = null
        var edge_media_to_caption: Edge_media_to_caption? = null
        var display_url: String? = null
        var id: String? = null
        var __typename: String? = null
        /**
         * Reads the 19 entries in the exact order writeToParcel emits them, which differs from
         * declaration order: isIs_video is declared first but stored sixteenth, after
         * edge_media_to_caption. Reordering only one side shifts every later read onto the wrong
         * bytes.
         */
        protected constructor(parcel: Parcel) : this() {
            video_view_count = parcel.readLong()
            video_url = parcel.readString()
            thumbnail_src = parcel.readString()
            // Elements are rebuilt through ThumbnailResources.CREATOR. A null list, written as
            // size -1, comes back as null.
            thumnailResources = parcel.createTypedArrayList(ThumbnailResources.CREATOR)
            // Each boolean travels as a single byte, written as 1 or 0. Any nonzero byte reads
            // back as true.
            isViewer_in_photo_of_you = parcel.readByte() != 0.toByte()
            isViewer_has_saved_to_collection = parcel.readByte() != 0.toByte()
            isViewer_has_saved = parcel.readByte() != 0.toByte()
            isViewer_has_liked = parcel.readByte() != 0.toByte()
            edge_media_preview_like =
                parcel.readParcelable(Edge_media_preview_like::class.java.classLoader)
            taken_at_timestamp = parcel.readLong()
            isComments_disabled = parcel.readByte() != 0.toByte()
            edge_media_to_comment =
                parcel.readParcelable(Edge_media_to_comment::class.java.classLoader)
            edge_media_preview_comment =
                parcel.readParcelable(Edge_media_preview_comment::class.java.classLoader)
            shortcode = parcel.readString()
            edge_media_to_caption =
                parcel.readParcelable(Edge_media_to_caption::class.java.classLoader)
            // Read as a byte into the nullable field, so after unparcelling this is always true or
            // false, never null.
            isIs_video = parcel.readByte() != 0.toByte()
            display_url = parcel.readString()
            id = parcel.readString()
            __typename = parcel.readString()
        }

        /**
         * Mirror of the Parcel constructor. The nested connections go through writeParcelable,
         * which stores their class name, so null ones are written and read back as null.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeLong(video_view_count)
            parcel.writeString(video_url)
            parcel.writeString(thumbnail_src)
            parcel.writeTypedList(thumnailResources)
            parcel.writeByte(if (isViewer_in_photo_of_you) 1 else 0)
            parcel.writeByte(if (isViewer_has_saved_to_collection) 1 else 0)
            parcel.writeByte(if (isViewer_has_saved) 1 else 0)
            parcel.writeByte(if (isViewer_has_liked) 1 else 0)
            parcel.writeParcelable(edge_media_preview_like, flags)
            parcel.writeLong(taken_at_timestamp)
            parcel.writeByte(if (isComments_disabled) 1 else 0)
            parcel.writeParcelable(edge_media_to_comment, flags)
            parcel.writeParcelable(edge_media_preview_comment, flags)
            parcel.writeString(shortcode)
            parcel.writeParcelable(edge_media_to_caption, flags)
            // The !! requires isIs_video to be non-null at write time. It holds false until Gson,
            // the Parcel constructor or a setter assigns it.
            parcel.writeByte(if (isIs_video!!) 1 else 0)
            parcel.writeString(display_url)
            parcel.writeString(id)
            parcel.writeString(__typename)
        }

        /**
         * Takes a non-nullable Boolean, so callers that use this method cannot store null, unlike
         * the property's own setter, which accepts Boolean?.
         */
        fun setIs_video(is_video: Boolean) {
            isIs_video = is_video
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

    /**
     * One thumbnail candidate: a source string plus its configured width and height as Ints,
     * parcelled in that order.
     */
    class ThumbnailResources() : Parcelable {
        var src: String? = null
        var config_width = 0
        var config_height = 0
        protected constructor(parcel: Parcel) : this() {
            src = parcel.readString()
            config_width = parcel.readInt()
            config_height = parcel.readInt()
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(src)
            parcel.writeInt(config_width)
            parcel.writeInt(config_height)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<ThumbnailResources> = object : Parcelable.Creator<ThumbnailResources> {
                override fun createFromParcel(parcel: Parcel): ThumbnailResources {
                    return ThumbnailResources(parcel)
                }

                override fun newArray(size: Int): Array<ThumbnailResources?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Like connection. Its edges reuse the timeline Edges type, so each like entry parcels a full
     * Node, and count is written after the list.
     */
    class Edge_media_preview_like() : Parcelable {
        var edges: List<Edges>? = null
        var count = 0

        /**
         * Public here, unlike the other Parcel constructors, so code outside the class can build
         * one directly from a Parcel.
         */
        constructor(parcel: Parcel) : this() {
            edges = parcel.createTypedArrayList(Edges.CREATOR)
            count = parcel.readInt()
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeTypedList(edges)
            parcel.writeInt(count)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Edge_media_preview_like> {
            override fun createFromParcel(parcel: Parcel): Edge_media_preview_like {
                return Edge_media_preview_like(parcel)
            }

            override fun newArray(size: Int): Array<Edge_media_preview_like?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Full comment connection: the comment list, its own page-info type and an Int count,
     * parcelled in that order.
     */
    class Edge_media_to_comment() : Parcelable {
        var edges_media_to_comment: List<Edges_media_to_comment>? = null
        var page_info: Page_info_media_to_comment? = null
        var count = 0

        protected constructor(parcel: Parcel) : this() {
            edges_media_to_comment = parcel.createTypedArrayList(Edges_media_to_comment.CREATOR)
            page_info = parcel.readParcelable(Page_info_media_to_comment::class.java.classLoader)
            count = parcel.readInt()
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeTypedList(edges_media_to_comment)
            parcel.writeParcelable(page_info, flags)
            parcel.writeInt(count)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Edge_media_to_comment> = object : Parcelable.Creator<Edge_media_to_comment> {
                override fun createFromParcel(parcel: Parcel): Edge_media_to_comment {
                    return Edge_media_to_comment(parcel)
                }

                override fun newArray(size: Int): Array<Edge_media_to_comment?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Wraps one comment node. A null node is written and read back as null.
     */
    class Edges_media_to_comment() : Parcelable {
        var node_media_to_comment: Node_media_to_comment? = null

        protected constructor(parcel: Parcel) : this() {
            node_media_to_comment =
                parcel.readParcelable(Node_media_to_comment::class.java.classLoader)
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeParcelable(node_media_to_comment, flags)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Edges_media_to_comment> = object : Parcelable.Creator<Edges_media_to_comment> {
                override fun createFromParcel(parcel: Parcel): Edges_media_to_comment {
                    return Edges_media_to_comment(parcel)
                }

                override fun newArray(size: Int): Array<Edges_media_to_comment?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * One comment: the liked flag as a byte, then owner, created_at as an Int rather than the Long
     * used for Node timestamps, then text and id. Node_media_preview_comment has the same layout,
     * but the two are not interchangeable in a Parcel, because writeParcelable records the
     * concrete class name.
     */
    class Node_media_to_comment() : Parcelable {
        var isViewer_has_liked = false
        var owner_media_to_comment: Owner_media_to_comment? = null
        var created_at = 0
        var text: String? = null
        var id: String? = null

        protected constructor(parcel: Parcel) : this() {
            isViewer_has_liked = parcel.readByte() != 0.toByte()
            owner_media_to_comment =
                parcel.readParcelable(Owner_media_to_comment::class.java.classLoader)
            created_at = parcel.readInt()
            text = parcel.readString()
            id = parcel.readString()
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeByte(if (isViewer_has_liked) 1 else 0)
            parcel.writeParcelable(owner_media_to_comment, flags)
            parcel.writeInt(created_at)
            parcel.writeString(text)
            parcel.writeString(id)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Node_media_to_comment> = object : Parcelable.Creator<Node_media_to_comment> {
                override fun createFromParcel(parcel: Parcel): Node_media_to_comment {
                    return Node_media_to_comment(parcel)
                }

                override fun newArray(size: Int): Array<Node_media_to_comment?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Comment author, parcelled as three strings in the order username, profile_pic_url, id. Any
     * of them may be null.
     */
    class Owner_media_to_comment() : Parcelable {
        var username: String? = null
        var profile_pic_url: String? = null
        var id: String? = null

        protected constructor(parcel: Parcel) : this() {
            username = parcel.readString()
            profile_pic_url = parcel.readString()
            id = parcel.readString()
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(username)
            parcel.writeString(profile_pic_url)
            parcel.writeString(id)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Owner_media_to_comment> = object : Parcelable.Creator<Owner_media_to_comment> {
                override fun createFromParcel(parcel: Parcel): Owner_media_to_comment {
                    return Owner_media_to_comment(parcel)
                }

                override fun newArray(size: Int): Array<Owner_media_to_comment?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    class Page_info_media_to_comment() : Parcelable {
        var end_cursor: String? = null
        var isHas_next_page = false
        protected constructor(parcel: Parcel) : this() {
            end_cursor = parcel.readString()
            isHas_next_page = parcel.readByte() != 0.toByte()
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(end_cursor)
            parcel.writeByte(if (isHas_next_page) 1 else 0)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Page_info_media_to_comment> = object : Parcelable.Creator<Page_info_media_to_comment> {
                override fun createFromParcel(parcel: Parcel): Page_info_media_to_comment {
                    return Page_info_media_to_comment(parcel)
                }

                override fun newArray(size: Int): Array<Page_info_media_to_comment?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Preview comment connection: the list and an Int count, with no page info.
     */
    class Edge_media_preview_comment() : Parcelable {
        var edges_media_preview_comment: List<Edges_media_preview_comment>? = null
        var count = 0
        protected constructor(parcel: Parcel) : this() {
            edges_media_preview_comment =
                parcel.createTypedArrayList(Edges_media_preview_comment.CREATOR)
            count = parcel.readInt()
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeTypedList(edges_media_preview_comment)
            parcel.writeInt(count)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Edge_media_preview_comment> = object : Parcelable.Creator<Edge_media_preview_comment> {
                override fun createFromParcel(parcel: Parcel): Edge_media_preview_comment {
                    return Edge_media_preview_comment(parcel)
                }

                override fun newArray(size: Int): Array<Edge_media_preview_comment?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Wraps one preview comment node. A null node is written and read back as null.
     */
    class Edges_media_preview_comment() : Parcelable {
        var node_media_preview_comment: Node_media_preview_comment? = null
        protected constructor(parcel: Parcel) : this() {
            node_media_preview_comment = parcel.readParcelable(Node_media_preview_comment::class.java.classLoader)
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeParcelable(node_media_preview_comment, flags)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Edges_media_preview_comment> = object : Parcelable.Creator<Edges_media_preview_comment> {
                override fun createFromParcel(parcel: Parcel): Edges_media_preview_comment {
                    return Edges_media_preview_comment(parcel)
                }

                override fun newArray(size: Int): Array<Edges_media_preview_comment?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Preview comment with the same five fields, in the same Parcel order, as
     * Node_media_to_comment.
     */
    class Node_media_preview_comment() : Parcelable {
        var isViewer_has_liked = false
        var owner_media_preview_comment: Owner_media_preview_comment? = null
        var created_at = 0
        var text: String? = null
        var id: String? = null
        protected constructor(parcel: Parcel) : this() {
            isViewer_has_liked = parcel.readByte() != 0.toByte()
            owner_media_preview_comment =
                parcel.readParcelable(Owner_media_preview_comment::class.java.classLoader)
            created_at = parcel.readInt()
            text = parcel.readString()
            id = parcel.readString()
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeByte(if (isViewer_has_liked) 1 else 0)
            parcel.writeParcelable(owner_media_preview_comment, flags)
            parcel.writeInt(created_at)
            parcel.writeString(text)
            parcel.writeString(id)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Node_media_preview_comment> = object : Parcelable.Creator<Node_media_preview_comment> {
                override fun createFromParcel(parcel: Parcel): Node_media_preview_comment {
                    return Node_media_preview_comment(parcel)
                }

                override fun newArray(size: Int): Array<Node_media_preview_comment?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Preview comment author, parcelled as three strings in declaration order.
     */
    class Owner_media_preview_comment() : Parcelable {
        var username: String? = null
        var profile_pic_url: String? = null
        var id: String? = null
        protected constructor(parcel: Parcel) : this() {
            username = parcel.readString()
            profile_pic_url = parcel.readString()
            id = parcel.readString()
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(username)
            parcel.writeString(profile_pic_url)
            parcel.writeString(id)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Owner_media_preview_comment> = object : Parcelable.Creator<Owner_media_preview_comment> {
                override fun createFromParcel(parcel: Parcel): Owner_media_preview_comment {
                    return Owner_media_preview_comment(parcel)
                }

                override fun newArray(size: Int): Array<Owner_media_preview_comment?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Caption connection that keeps only a list of caption edges, with no count or page info.
     */
    class Edge_media_to_caption() : Parcelable {
        var edges_media_to_caption: List<Edges_media_to_caption>? = null
        protected constructor(parcel: Parcel) : this() {
            edges_media_to_caption = parcel.createTypedArrayList(Edges_media_to_caption.CREATOR)
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeTypedList(edges_media_to_caption)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Edge_media_to_caption> = object : Parcelable.Creator<Edge_media_to_caption> {
                override fun createFromParcel(parcel: Parcel): Edge_media_to_caption {
                    return Edge_media_to_caption(parcel)
                }

                override fun newArray(size: Int): Array<Edge_media_to_caption?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Wraps one caption node. A null node is written and read back as null.
     */
    class Edges_media_to_caption() : Parcelable {
        var node_media_to_caption: Node_media_to_caption? = null
        protected constructor(parcel: Parcel) : this() {
            node_media_to_caption = parcel.readParcelable(Node_media_to_caption::class.java.classLoader)
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeParcelable(node_media_to_caption, flags)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Edges_media_to_caption> = object : Parcelable.Creator<Edges_media_to_caption> {
                override fun createFromParcel(parcel: Parcel): Edges_media_to_caption {
                    return Edges_media_to_caption(parcel)
                }

                override fun newArray(size: Int): Array<Edges_media_to_caption?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Caption text alone. writeString and readString carry a null text through as null.
     */
    class Node_media_to_caption() : Parcelable {
        var text: String? = null
        protected constructor(parcel: Parcel) : this() {
            text = parcel.readString()
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(text)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Node_media_to_caption> = object : Parcelable.Creator<Node_media_to_caption> {
                override fun createFromParcel(parcel: Parcel): Node_media_to_caption {
                    return Node_media_to_caption(parcel)
                }

                override fun newArray(size: Int): Array<Node_media_to_caption?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Cursor for the timeline connection: end_cursor first, then the has-next flag as one byte.
     */
    class Page_info() : Parcelable {
        var end_cursor: String? = null
        /**
         * Gson reads the JSON key has_next_page into this field, whose Kotlin name starts with
         * "is".
         */
        @SerializedName("has_next_page") var isHas_next_page = false
        protected constructor(parcel: Parcel) : this() {
            end_cursor = parcel.readString()
            isHas_next_page = parcel.readByte() != 0.toByte()
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(end_cursor)
            parcel.writeByte(if (isHas_next_page) 1 else 0)
        }

        override fun describeContents(): Int {
            return 0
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
}
