/*
 * Builds the onboarding slide pages by pairing drawable and string resource ids by position into
 * PageModel objects.
 */
package com.dorterio.app.model

import com.dorterio.app.R

object SlidingGenerator
{

    var imgList : List<Int> = listOf(
        R.drawable.ico_fake_takipciler,
        R.drawable.ico_profile_viewed,
        R.drawable.ico_blocked,
        R.drawable.ico_star,
        R.drawable.ico_renew
    )

    var textList : List<Int> = listOf(
        R.string.slide_content_1,
        R.string.slide_content_2,
        R.string.slide_content_3,
        R.string.slide_content_4,
        R.string.slide_content_5
    )

    // A counter i walks alongside imgList to pick the matching text, so textList needs at least as
    // many entries as imgList. With five of each, the result has five pages, the first being
    // PageModel(R.string.slide_content_1, R.drawable.ico_fake_takipciler).
    fun generateSlide() : List<PageModel> {
        val pageModelList = ArrayList<PageModel>()
        var i = 0
        imgList.forEach { img ->
            val pageModel = PageModel(textList[i], img)
            pageModelList.add(pageModel)
            i++
        }
        return pageModelList
    }

}
