/*
 * Keeps the stored Blocked records in step with a response string for one Relationship. The
 * callback either adds a Blocked row copied from that relationship or deletes the Blocked rows
 * that share its id.
 */
package com.dorterio.app.ui.main

import com.dorterio.app.model.Blocked
import com.dorterio.app.model.Relationship
import com.dorterio.app.util.DateUtils
import com.dorterio.app.util.RealmHelper
import io.realm.RealmQuery

class BlockedStateCallback(private val oldRelationship: Relationship) : (String) -> Unit {
    // An empty JSON object marks the account as blocked
    override fun invoke(it: String) {
        if (it == "{}") {
            val blocked = Blocked()
            blocked.id = oldRelationship.id
            blocked.account_id = oldRelationship.account_id
            blocked.username = oldRelationship.username
            blocked.full_name = oldRelationship.full_name
            blocked.profile_pic_url = oldRelationship.profile_pic_url
            blocked.isBlocked = true
            blocked.date = DateUtils.getToday()

            // The existing row is looked up by id so that a repeated "{}" response does not save a
            // second record for the same account.
            val oldBlocked = RealmHelper.findFirst(Blocked::class.java, object : RealmHelper.OnQuerySearch<Blocked> {
                override fun onQuery(query: RealmQuery<Blocked>): RealmQuery<Blocked> {
                    return query.equalTo("id", oldRelationship.id)
                }
            })

            if (oldBlocked == null) {
                RealmHelper.save(blocked)
            }
        } else {
            // Any other response string goes to this branch, an empty one included, and clears the
            // rows matching this id.
            RealmHelper.deleteWhere(Blocked::class.java, object : RealmHelper.OnQuerySearch<Blocked> {
                override fun onQuery(query: RealmQuery<Blocked>): RealmQuery<Blocked> {
                    return query.equalTo("id", oldRelationship.id)
                }
            })
        }
    }
}
