/*
 * Looks up Tags rows by their tag text. The hashtag is given without its '#', so "sun" matches
 * "#sun".
 */
package com.dorterio.app.ui.main

import com.dorterio.app.model.Tags
import com.dorterio.app.util.RealmHelper
import io.realm.RealmQuery

class MediaTagQuery(private val hashtag: String) : RealmHelper.OnQuerySearch<Tags> {
    override fun onQuery(query: RealmQuery<Tags>): RealmQuery<Tags> {
        return query.equalTo("tag", "#" + hashtag)
    }
}
