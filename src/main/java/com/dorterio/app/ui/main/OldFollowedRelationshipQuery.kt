/*
 * Keeps the Relationship rows whose isFollowed_by flag is true, the counterpart of the
 * isFollowing_by filter in OldRelationshipFollowingQuery.
 */
package com.dorterio.app.ui.main

import com.dorterio.app.model.Relationship
import com.dorterio.app.util.RealmHelper
import io.realm.RealmQuery

object OldFollowedRelationshipQuery : RealmHelper.OnQuerySearch<Relationship> {
    override fun onQuery(query: RealmQuery<Relationship>): RealmQuery<Relationship> {
        return query.equalTo("isFollowed_by", true)
    }
}
