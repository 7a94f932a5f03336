/*
 * Filters a Realm query of Relationship records down to those whose isFollowing_by flag is set to
 * true.
 */
package com.dorterio.app.ui.main

import com.dorterio.app.model.Relationship
import com.dorterio.app.util.RealmHelper
import io.realm.RealmQuery

private object DmUsersRelationshipQuery : RealmHelper.OnQuerySearch<Relationship> {
    override fun onQuery(query: RealmQuery<Relationship>): RealmQuery<Relationship> {
        return query.equalTo("isFollowing_by", true)
    }
}
