/*
 * Realm-stored record keyed by id, holding profile fields, follow and privacy flags, and like,
 * comment and total counters.
 */
package com.dorterio.app.model

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.realm.annotations.Required

open class Fans : RealmObject() {
    /**
     * A plain insert of a second object with an existing id fails in Realm, so updates need an
     * insert-or-update call.
     */
    @PrimaryKey
    var id: String? = null
    @Required
    var account_id: String? = null
    @Required
    var full_name: String? = null
    @Required
    var username: String? = null
    @Required
    var profile_pic_url: String? = null
    var isFollowed_by_viewer: Boolean = false
    var like: Long = 0
    var comment: Long = 0
    var total: Long = 0
    var isSecret: Boolean = false
    var isIs_private: Boolean = false
    var isRequest_by_viewer: Boolean = false
}
