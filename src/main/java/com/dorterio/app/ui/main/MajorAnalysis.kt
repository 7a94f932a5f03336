package com.dorterio.app.ui.main

import com.dorterio.app.model.Activities
import com.dorterio.app.model.Blocked
import com.dorterio.app.model.Fans
import com.dorterio.app.model.Media
import com.dorterio.app.model.Relationship
import com.dorterio.app.util.RealmHelper

/**
 * The analyses of the stored data that the dashboard's cards count and ContentActivity lists.
 * A Relationship's isFollowing_by is true when its row offers to follow (the user does not
 * follow them).
 */
object MajorAnalysis {

    /** Users the user follows who don't follow back. */
    fun notFollowedList(): List<Relationship> = RealmHelper.findAll(Relationship::class.java, null, -1) {
        it.equalTo("isFollowed_by_viewer", true).equalTo("isFollowed_by", false)
    }

    /** Viewers are not in the data: taken as the followers who liked or commented on a post. */
    fun viewMyProfile(): List<Relationship> {
        val fanIds = RealmHelper.findAll(Fans::class.java).map { it.id }.toSet()
        return RealmHelper.findAll(Relationship::class.java, null, -1) { it.equalTo("isFollowed_by", true) }
            .filter { it.id in fanIds }
    }

    fun whoHinderMeList(): List<Blocked> = RealmHelper.findAll(Blocked::class.java)

    /** The n fans with the most likes and comments, as follow rows (one from Fans when they are in no list). */
    fun mostLikeFiveFans(n: Int): List<Relationship> =
        RealmHelper.findAll(Fans::class.java).filter { it.total > 0 }.sortedByDescending { it.total }.take(n).map { fan ->
            RealmHelper.findFirst(Relationship::class.java) { it.equalTo("id", fan.id) } ?: Relationship().apply {
                id = fan.id
                username = fan.username
                full_name = fan.full_name
                profile_pic_url = fan.profile_pic_url
                isFollowing_by = !fan.isFollowed_by_viewer
            }
        }

    fun earnedFollowers(): List<Relationship> = RealmHelper.findAll(Relationship::class.java, null, -1) {
        it.equalTo("isEarnedFollower", true).equalTo("isFollowed_by", true)
    }

    fun lostFollowers(): List<Activities> = RealmHelper.findAll(Activities::class.java, null, -1) {
        it.equalTo("isFollowed_by", false)
    }

    val mostMediaLikes: List<Media>
        get() = RealmHelper.findAll(Media::class.java).sortedByDescending { it.getEdge_media_preview_like() }

    val mostMediaCommenters: List<Media>
        get() = RealmHelper.findAll(Media::class.java).sortedByDescending { it.getEdge_media_preview_comment_count() }
}
