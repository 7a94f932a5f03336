/*
 * Keeps the Relationship rows with isFollowing_by set to true. As a stateless object, every caller
 * can share it.
 */
package com.dorterio.app.ui.main

import com.dorterio.app.model.Relationship
import com.dorterio.app.util.RealmHelper
import io.realm.RealmQuery

object OldRelationshipFollowingQuery : RealmHelper.OnQuerySearch<Relationship> {
    override fun onQuery(query: RealmQuery<Relationship>): RealmQuery<Relationship> {
        return query.equalTo("isFollowing_by", true)
    }
}
