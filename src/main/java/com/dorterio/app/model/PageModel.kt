/*
 * Holds two Int values; Serializable lets instances pass through Java object serialization.
 */
package com.dorterio.app.model

import java.io.Serializable

data class PageModel(
    var text: Int,
    var img: Int
) : Serializable
