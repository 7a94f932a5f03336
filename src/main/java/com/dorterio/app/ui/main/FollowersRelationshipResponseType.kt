/*
 * Captures the full RelationshipResponse type so that Gson can deserialize into it.
 */
package com.dorterio.app.ui.main

import com.google.gson.reflect.TypeToken
import com.dorterio.app.model.RelationshipResponse

class FollowersRelationshipResponseType : TypeToken<RelationshipResponse>()
