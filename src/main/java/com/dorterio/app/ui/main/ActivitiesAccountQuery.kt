/*
 * Narrows a Realm query of Activities to the rows whose account_id field equals the account_id of
 * the given Relationship.
 */
package com.dorterio.app.ui.main

import com.dorterio.app.model.Activities
import com.dorterio.app.model.Relationship
import com.dorterio.app.util.RealmHelper
import io.realm.RealmQuery

class ActivitiesAccountQuery(private val oldRelationship: Relationship): RealmHelper.OnQuerySearch<Activities> {
    override fun onQuery(query: RealmQuery<Activities>): RealmQuery<Activities> {
        return query.equalTo("account_id", oldRelationship.account_id)
    }
}
