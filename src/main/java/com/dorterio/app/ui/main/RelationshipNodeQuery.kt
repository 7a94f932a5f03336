/*
 * Finds the stored Relationship for a RelationshipResponse node by matching the id field against
 * node.id. FollowingNodeQuery applies the same filter.
 */
package com.dorterio.app.ui.main

import com.dorterio.app.model.Relationship
import com.dorterio.app.model.RelationshipResponse
import com.dorterio.app.util.RealmHelper
import io.realm.RealmQuery

class RelationshipNodeQuery(private val node: RelationshipResponse.Node) : RealmHelper.OnQuerySearch<Relationship> {
    override fun onQuery(query: RealmQuery<Relationship>): RealmQuery<Relationship> {
        return query.equalTo("id", node.id)
    }
}
