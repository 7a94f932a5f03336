/*
 * Realm-stored record of a blocked account, with the same profile fields as Activities.
 */
package com.dorterio.app.model

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.realm.annotations.Required

open class Blocked : RealmObject(){
    /**
     * id is the primary key, so each id can occupy only one row.
     */
    @PrimaryKey
    var id: String? = null
    @Required
    var account_id: String? = null
    var isBlocked: Boolean = false
    @Required
    var full_name: String? = null
    @Required
    var profile_pic_url: String? = null
    @Required
    var username: String? = null
    @Required
    var date: String? = null
}
