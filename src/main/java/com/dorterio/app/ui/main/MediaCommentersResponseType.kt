/*
 * A Gson TypeToken that names MediaCommentersResponse as a deserialization target.
 */
package com.dorterio.app.ui.main

import com.google.gson.reflect.TypeToken
import com.dorterio.app.model.MediaCommentersResponse

class MediaCommentersResponseType : TypeToken<MediaCommentersResponse>()
