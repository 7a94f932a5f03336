/*
 * Stores one page of a post's likers, then moves on to the post's commenters when no further page
 * follows. The response's data.shortcode_media object is parsed into
 * activity.mediaLikersResponses. Each liker not yet stored for this shortcode becomes a
 * MediaLikers row, and also a Fans row if no Fans row exists for that id, and the page's
 * MediaLikers rows are saved together. A next page is fetched by posting MediaLikersPageRunnable
 * after two seconds; otherwise, or on any exception, getInstaCommenter runs for the same shortcode
 * and mediaurl.
 */
package com.dorterio.app.ui.main

import android.os.Handler
import com.birdeveloper.rapi.callback.ISuccess
import com.google.gson.Gson
import com.dorterio.app.model.Fans
import com.dorterio.app.model.MediaLikers
import com.dorterio.app.model.MediaLikersResponse
import com.dorterio.app.model.ViewAnalysis
import com.dorterio.app.util.DateUtils
import com.dorterio.app.util.RealmHelper
import io.realm.RealmList
import org.json.JSONObject

class InstaMediaLikersSuccess(
    private val activity: MainActivity,
    private val shortcode: String,
    private val mediaurl: String
) : ISuccess {
    override fun onSuccess(response: String) {
        try {
            val jsonObject = JSONObject(response)
            activity.mediaLikersResponses = Gson().fromJson(
                jsonObject.getJSONObject("data").getJSONObject("shortcode_media").toString(),
                MediaLikersResponseType().type
            )
            // A missing edge_liked_by or edges throws here, and the catch below then sends control
            // to the commenters.
            val edges = activity.mediaLikersResponses!!.edge_liked_by!!.edges!!.filterNotNull()
            var alreadyStored = false
            val mediaLikers = RealmList<MediaLikers>()
            // The stored likers are read once before the loop, so two edges with the same node id
            // on one page are both added. The Fans lookup does catch such a repeat, because each
            // Fans row is saved as soon as it is built.
            val mLikers = RealmHelper.findAll(MediaLikers::class.java, null, -1, RealmHelper.OnQuerySearch {
                it.equalTo("shortcode", shortcode)
            })
            val viewAnalyses = RealmHelper.findAll(ViewAnalysis::class.java)
            for (edge in edges) {
                alreadyStored = false
                if (mLikers.size != 0) {
                    for (m in mLikers) {
                        if (m.owner_id.equals(edge.node!!.id)) {
                            alreadyStored = true
                        }
                    }
                }
                if (!alreadyStored) {
                    val mediaLiker = MediaLikers()
                    mediaLiker.account_id = activity.pref.userId
                    mediaLiker.shortcode = shortcode
                    mediaLiker.id = activity.mediaLikersResponses!!.id
                    mediaLiker.owner_id = edge.node!!.id
                    mediaLiker.username = edge.node!!.username
                    mediaLiker.full_name = edge.node!!.full_name
                    mediaLiker.profile_pic_url = edge.node!!.profile_pic_url
                    mediaLiker.isIs_private = edge.node!!.isIs_private
                    mediaLiker.isIs_verified = edge.node!!.isIs_verified
                    mediaLiker.isFollowed_by_viewer = edge.node!!.isFollowed_by_viewer
                    mediaLiker.isRequested_by_viewer = edge.node!!.isRequested_by_viewer
                    // likeDate stays empty while no ViewAnalysis rows exist, and becomes today's
                    // date from DateUtils once any exist.
                    if (viewAnalyses.size == 0) {
                        mediaLiker.likeDate = ""
                    } else {
                        mediaLiker.likeDate = DateUtils.getToday()
                    }
                    mediaLiker.mediaURL = mediaurl
                    mediaLikers.add(mediaLiker)
                    if (RealmHelper.findFirst(Fans::class.java,
                            RealmHelper.OnQuerySearch {
                                it.equalTo("id", mediaLiker.owner_id)
                            }) == null
                    ) {
                        val fans = Fans()
                        fans.id = mediaLiker.owner_id
                        fans.account_id = mediaLiker.account_id
                        fans.full_name = mediaLiker.full_name
                        fans.username = mediaLiker.username
                        fans.profile_pic_url = mediaLiker.profile_pic_url
                        fans.isFollowed_by_viewer = mediaLiker.isFollowed_by_viewer
                        fans.isIs_private = mediaLiker.isIs_private
                        fans.isRequest_by_viewer = mediaLiker.isRequested_by_viewer
                        RealmHelper.save(fans)
                    }
                }
            }
            // The whole page is saved in one call. If an exception is thrown earlier in the loop,
            // no liker from this page is stored, but Fans rows already saved remain.
            RealmHelper.saveList(mediaLikers)
            val pageInfo = activity.mediaLikersResponses!!.edge_liked_by!!.page_info
            // A null page_info ends the chain here, and neither a next page nor the commenters are
            // requested.
            if (pageInfo != null) {
                if (pageInfo.isHas_next_page) {
                    // Handler() binds to the calling thread's Looper, so the next page runs on
                    // this thread after 2000 ms.
                    Handler().postDelayed(MediaLikersPageRunnable(activity, shortcode, mediaurl, pageInfo), 2000L)
                } else {
                    activity.getInstaCommenter(shortcode, "", mediaurl)
                }
            }
        } catch (e: Exception) {
            // A page that cannot be read or stored ends this media's likers, as a failure does.
            activity.getInstaCommenter(shortcode, "", mediaurl)
        }
    }
}
