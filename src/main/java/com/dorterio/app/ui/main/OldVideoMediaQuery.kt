/*
 * Keeps only the Media rows whose isIs_video field is true, and applies no sort.
 */
package com.dorterio.app.ui.main

import com.dorterio.app.model.Media
import com.dorterio.app.util.RealmHelper
import io.realm.RealmQuery

object OldVideoMediaQuery : RealmHelper.OnQuerySearch<Media> {
    override fun onQuery(query: RealmQuery<Media>): RealmQuery<Media> {
        return query.equalTo("isIs_video", true)
    }
}
