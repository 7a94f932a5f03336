/*
 * Stores one account's relationship record in Realm, keyed by id, with follower and following
 * counts as strings at a start and an end point, plus flags and profile fields. @Required makes
 * Realm store those String columns as non-nullable, even though the Kotlin types allow null.
 */
package com.dorterio.app.model

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.realm.annotations.Required

open class Relationship : RealmObject()
{

    @PrimaryKey
    var id : String? = null

    @Required
    var account_id : String? = null
    @Required
    var username : String? = null
    @Required
    var start_followers : String? = null
    @Required
    var start_following : String? = null
    @Required
    var end_followers : String? = null
    @Required
    var end_following : String? = null

    var isFollowing_by : Boolean = false
    var isEarnedFollower : Boolean = false

    @Required
    var full_name : String? = null
    /**
     * Boxed Boolean? makes this a nullable Realm column, unlike the primitive Boolean flags around
     * it.
     */
    var isIs_private : Boolean? = false
    var isIs_verified : Boolean? = false

    var isRequested_by_viewer : Boolean = false
    var isFollowed_by_viewer : Boolean = false
    var isFollowed_by : Boolean = false
    @Required
    var profile_pic_url : String? = null
}
