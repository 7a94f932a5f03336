/*
 * Adds ordering but no filter: Media rows come back newest first, sorted by taken_at_timestamp in
 * descending order.
 */
package com.dorterio.app.ui.main

import com.dorterio.app.model.Media
import com.dorterio.app.util.RealmHelper
import io.realm.RealmQuery
import io.realm.Sort

object MediaListQuery : RealmHelper.OnQuerySearch<Media> {
    override fun onQuery(query: RealmQuery<Media>): RealmQuery<Media> {
        return query.sort("taken_at_timestamp", Sort.DESCENDING)
    }
}
