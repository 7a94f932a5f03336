/*
 * Realm record pairing an account id with a view count, with analysisDate as primary key, so one
 * row per date.
 */
package com.dorterio.app.model

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.realm.annotations.Required

open class ViewAnalysis() : RealmObject() {

    @Required
    var account_id: String?=null

    var viewCount: Long = 0

    @PrimaryKey
    @Required
    var analysisDate: String?=null
}
