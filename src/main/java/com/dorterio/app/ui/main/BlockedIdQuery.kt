/*
 * Narrows a Realm query of Blocked records to those whose id field equals the id of the given
 * Relationship.
 */
package com.dorterio.app.ui.main

import com.dorterio.app.model.Blocked
import com.dorterio.app.model.Relationship
import com.dorterio.app.util.RealmHelper
import io.realm.RealmQuery

class BlockedIdQuery(private val relationship: Relationship) : RealmHelper.OnQuerySearch<Blocked> {
    override fun onQuery(query: RealmQuery<Blocked>): RealmQuery<Blocked> {
        return query.equalTo("id", relationship.id)
    }
}
