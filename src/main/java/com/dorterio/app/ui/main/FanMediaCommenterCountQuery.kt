/*
 * Selects the MediaCommenters rows whose owner_id equals the given fan's id, the lookup that runs
 * opposite to FanCommenterQuery.
 */
package com.dorterio.app.ui.main

import com.dorterio.app.model.Fans
import com.dorterio.app.model.MediaCommenters
import com.dorterio.app.util.RealmHelper
import io.realm.RealmQuery

class FanMediaCommenterCountQuery(private val likerOrCommenter: Fans): RealmHelper.OnQuerySearch<MediaCommenters> {
    override fun onQuery(query: RealmQuery<MediaCommenters>): RealmQuery<MediaCommenters> {
        return query.equalTo("owner_id", likerOrCommenter.id)
    }
}
