/*
 * A Gson TypeToken that captures MediaResponse for deserializing media responses.
 */
package com.dorterio.app.ui.main

import com.google.gson.reflect.TypeToken
import com.dorterio.app.model.MediaResponse

class MediaResponseType : TypeToken<MediaResponse>()
