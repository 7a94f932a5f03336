/*
 * Finds the Fans record that matches a commenter entry, keeping the rows whose id equals that
 * entry's owner_id.
 */
package com.dorterio.app.ui.main

import com.dorterio.app.model.Fans
import com.dorterio.app.model.MediaCommenters
import com.dorterio.app.util.RealmHelper
import io.realm.RealmQuery

class FanCommenterQuery(private val commenters: MediaCommenters): RealmHelper.OnQuerySearch<Fans> {
    override fun onQuery(query: RealmQuery<Fans>): RealmQuery<Fans> {
        return query.equalTo("id", commenters.owner_id)
    }
}
