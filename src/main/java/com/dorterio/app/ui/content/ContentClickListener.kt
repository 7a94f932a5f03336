/*
 * Callbacks that ContentAdapter fires for a row's follow, unfollow, block and unblock taps.
 */
package com.dorterio.app.ui.content

import com.dorterio.app.model.ContentModel

interface ContentClickListener {

    fun follow(data: ContentModel)
    fun unfollow(data: ContentModel)
    fun block(data: ContentModel)
    fun unblock(data: ContentModel)
}
