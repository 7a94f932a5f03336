/*
 * Realm-stored user record whose four fields are nullable and default to null.
 */
package com.dorterio.app.model

import io.realm.RealmObject

open class FakeUser (
    var id: String? = null,
    var fullName: String? = null,
    var username: String? = null,
    var photo: String? = null
) : RealmObject()
