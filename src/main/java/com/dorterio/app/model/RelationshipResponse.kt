/*
 * Holds one page of relationship results: a list of edges, each wrapping a Node of profile fields,
 * plus a Page_info cursor and a count. Every class here implements Parcelable, so it can be
 * written to a Parcel and rebuilt from one. Each parcel constructor must read values in exactly
 * the order its writeToParcel writes them. The outer object writes its edges, then page_info, then
 * count.
 */
package com.dorterio.app.model

import android.os.Parcel
import android.os.Parcelable

class RelationshipResponse : Parcelable
{

    var edges : List<Edges>? = null
    var page_info : Page_info? = null
    var count : Int = 0

    constructor()

    protected constructor(`in` : Parcel) {
        // createTypedArrayList rebuilds each element through Edges.CREATOR, pairing with
        // writeTypedList; a null list is written as a -1 length and read back as null.
        edges = `in`.createTypedArrayList(Edges.CREATOR)
        // Passing Page_info's class loader lets readParcelable resolve the Page_info CREATOR.
        page_info = `in`.readParcelable(Page_info::class.java.classLoader)
        count = `in`.readInt()
    }

    override fun writeToParcel(dest : Parcel, flags : Int) {
        dest.writeTypedList(edges)
        dest.writeParcelable(page_info, flags)
        dest.writeInt(count)
    }


    // Zero signals that no file descriptors are stored in the parcel.
    override fun describeContents() : Int {
        return 0
    }

    // One element of the edges list, holding a single Node.
    class Edges : Parcelable {

        var node : Node? = null

        constructor()

        // The node is not carried through the parcel
        protected constructor(`in` : Parcel)

        override fun describeContents() : Int {
            return 0
        }

        /**
         * Writes nothing, matching the empty parcel constructor, so entries that follow in the
         * same parcel stay aligned.
         */
        override fun writeToParcel(dest : Parcel, flags : Int) {
        }

        companion object {
            @JvmField
            val CREATOR : Parcelable.Creator<Edges> = object : Parcelable.Creator<Edges> {
                override fun createFromParcel(`in` : Parcel) : Edges {
                    return Edges(`in`)
                }

                override fun newArray(size : Int) : Array<Edges?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    // Profile fields and viewer flags for one account in a result page.
    class Node : Parcelable {

        var requested_by_viewer : Boolean = false
        var followed_by_viewer : Boolean = false
        var is_verified : Boolean = false
        var is_private : Boolean = false
        var profile_pic_url : String? = null
        var full_name : String? = null
        var username : String? = null
        var id : String? = null

        constructor()

        protected constructor(`in` : Parcel) {
            // Each flag takes one byte: 1 for true, 0 for false. The four flags are read first,
            // then the four strings, in the same order writeToParcel emits them.
            requested_by_viewer = `in`.readByte().toInt() != 0
            followed_by_viewer = `in`.readByte().toInt() != 0
            is_verified = `in`.readByte().toInt() != 0
            is_private = `in`.readByte().toInt() != 0
            profile_pic_url = `in`.readString()
            full_name = `in`.readString()
            username = `in`.readString()
            id = `in`.readString()
        }

        override fun writeToParcel(dest : Parcel, flags : Int) {
            dest.writeByte((if (requested_by_viewer) 1 else 0).toByte())
            dest.writeByte((if (followed_by_viewer) 1 else 0).toByte())
            dest.writeByte((if (is_verified) 1 else 0).toByte())
            dest.writeByte((if (is_private) 1 else 0).toByte())
            dest.writeString(profile_pic_url)
            dest.writeString(full_name)
            dest.writeString(username)
            dest.writeString(id)
        }

        override fun describeContents() : Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR : Parcelable.Creator<Node> = object : Parcelable.Creator<Node> {
                override fun createFromParcel(`in` : Parcel) : Node {
                    return Node(`in`)
                }

                override fun newArray(size : Int) : Array<Node?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    class Page_info : Parcelable {

        var has_next_page : Boolean = false
        var end_cursor : String? = null

        constructor()

        /**
         * end_cursor is read before has_next_page, which is the reverse of declaration order but
         * the same order writeToParcel uses.
         */
        protected constructor(`in` : Parcel) {
            end_cursor = `in`.readString()
            has_next_page = `in`.readByte().toInt() != 0
        }


        override fun writeToParcel(dest : Parcel, flags : Int) {
            dest.writeString(end_cursor)
            dest.writeByte((if (has_next_page) 1 else 0).toByte())
        }

        override fun describeContents() : Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR : Parcelable.Creator<Page_info> = object : Parcelable.Creator<Page_info> {
                override fun createFromParcel(`in` : Parcel) : Page_info {
                    return Page_info(`in`)
                }

                override fun newArray(size : Int) : Array<Page_info?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    // @JvmField exposes CREATOR as a static field, which is where Android's Parcel looks for it.
    companion object {
        @JvmField
        val CREATOR : Parcelable.Creator<RelationshipResponse> = object : Parcelable.Creator<RelationshipResponse> {
            override fun createFromParcel(`in` : Parcel) : RelationshipResponse {
                return RelationshipResponse(`in`)
            }

            // Returns an array of the requested size filled with nulls, for the framework to
            // populate.
            override fun newArray(size : Int) : Array<RelationshipResponse?> {
                return arrayOfNulls(size)
            }
        }
    }
}
