package com.dorterio.app.model

import com.google.gson.annotations.SerializedName

/**
 * One page of a post's comments (data.shortcode_media of the commenters query), with the
 * commenter of each as its owner.
 */
class MediaCommentersResponse {
    var edge_media_to_comment: Edge_media_to_comment? = null
    var shortcode: String? = null
    var id: String? = null

    class Edge_media_to_comment {
        var edges: List<Edges>? = null
        var page_info: MediaLikersResponse.Page_info? = null
        var count = 0
    }

    class Edges {
        var node: Node? = null
    }

    class Node {
        var id: String? = null
        var text: String? = null
        var created_at: Long = 0
        var owner: Owner? = null
        @SerializedName("viewer_has_liked")
        var isViewer_has_liked = false
        var edge_liked_by: Edge_liked_by? = null
    }

    class Owner {
        var id: String? = null
        var profile_pic_url: String? = null
        var username: String? = null
    }

    class Edge_liked_by {
        var count: Long = 0
    }
}
