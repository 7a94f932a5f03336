/*
 * Realm-persisted record keyed by tag, holding an account id, a list of shortcodes, and indexed
 * count and like totals.
 */
package com.dorterio.app.model

import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.Index
import io.realm.annotations.PrimaryKey
import io.realm.annotations.Required

open class Tags() : RealmObject() {

    @PrimaryKey

    @Required
    var tag: String?=null

    @Required
    var account_id: String?=null

    var shortcodes: RealmList<RealmString>?=null

    @Index
    var count: Long=0

    @Index
    var like: Long=0
}
