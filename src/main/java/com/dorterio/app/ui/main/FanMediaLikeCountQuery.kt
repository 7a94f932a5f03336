/*
 * Selects the MediaLikers rows whose owner_id equals the given fan's id, the liker-side
 * counterpart of FanMediaCommenterCountQuery.
 */
package com.dorterio.app.ui.main

import com.dorterio.app.model.Fans
import com.dorterio.app.model.MediaLikers
import com.dorterio.app.util.RealmHelper
import io.realm.RealmQuery

class FanMediaLikeCountQuery(private val likerOrCommenter: Fans): RealmHelper.OnQuerySearch<MediaLikers> {
    override fun onQuery(query: RealmQuery<MediaLikers>): RealmQuery<MediaLikers> {
        return query.equalTo("owner_id", likerOrCommenter.id)
    }
}
