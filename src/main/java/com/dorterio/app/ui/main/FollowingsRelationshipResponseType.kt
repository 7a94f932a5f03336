/*
 * A Gson TypeToken for RelationshipResponse, with the same target as the followers token.
 */
package com.dorterio.app.ui.main

import com.google.gson.reflect.TypeToken
import com.dorterio.app.model.RelationshipResponse

class FollowingsRelationshipResponseType : TypeToken<RelationshipResponse>()
