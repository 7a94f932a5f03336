/*
 * A Gson TypeToken that names MediaLikersResponse as the type for parsing likers responses.
 */
package com.dorterio.app.ui.main

import com.google.gson.reflect.TypeToken
import com.dorterio.app.model.MediaLikersResponse

class MediaLikersResponseType : TypeToken<MediaLikersResponse>()
