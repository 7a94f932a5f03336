/*
 * Realm record storing an account's view count, keyed by analysis date, so each date holds one
 * record.
 */
package com.dorterio.app.model

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.realm.annotations.Required

open class VideoViewAnalysis() : RealmObject() {

    @Required
    var account_id: String?=null

    var viewCount: Long = 0

    @PrimaryKey

    @Required
    var analysisDate: String?=null
}
