/*
 * Callbacks that SearchAdapter fires with the tapped row's Relationship.
 */
package com.dorterio.app.ui.search

import com.dorterio.app.model.Relationship

interface SearchClickListener {
    fun unfollow(data: Relationship)
    fun follow(data: Relationship)
}
