package com.dorterio.app.model

import io.realm.RealmObject

/**
 * One string in a stored list (a post's shortcode in Tags.shortcodes).
 */
open class RealmString(var value: String? = null) : RealmObject()
