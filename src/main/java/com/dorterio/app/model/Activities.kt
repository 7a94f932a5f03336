/*
 * Realm-stored activity record pairing an account's block and follow flags with profile details
 * and a date kept as a string.
 */
package com.dorterio.app.model

import io.realm.RealmObject
import io.realm.annotations.RealmClass
import io.realm.annotations.Required

@RealmClass
open class Activities : RealmObject(){
    /**
     * id has no primary key, so several rows may share one id.
     */
    var id: String? = null
    /**
     * Required strings must be non-null when saved, despite the nullable Kotlin type.
     */
    @Required
    var account_id: String? = null
    var isBlocked: Boolean = false
    var isFollowing_by: Boolean = false
    var isFollowed_by: Boolean = false
    @Required
    var full_name: String? = null
    @Required
    var profile_pic_url: String? = null
    @Required
    var username: String? = null
    @Required
    var date: String? = null
}
