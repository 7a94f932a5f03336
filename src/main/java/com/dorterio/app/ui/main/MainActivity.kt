package com.dorterio.app.ui.main

import android.content.Intent
import com.birdeveloper.rapi.Rapi
import com.birdeveloper.rapi.callback.ISuccess
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.dorterio.app.R
import com.dorterio.app.base.BaseActivity
import com.dorterio.app.databinding.ActivityMainBinding
import com.dorterio.app.model.Activities
import com.dorterio.app.model.Blocked
import com.dorterio.app.model.DBUser
import com.dorterio.app.model.Fans
import com.dorterio.app.model.FakeUser
import com.dorterio.app.model.Media
import com.dorterio.app.model.MediaCommenters
import com.dorterio.app.model.MediaLikers
import com.dorterio.app.model.MediaCommentersResponse
import com.dorterio.app.model.MediaLikersResponse
import com.dorterio.app.model.MediaResponse
import com.dorterio.app.model.RealmString
import com.dorterio.app.model.Relationship
import com.dorterio.app.model.RelationshipResponse
import com.dorterio.app.model.Tags
import com.dorterio.app.model.VideoViewAnalysis
import com.dorterio.app.model.ViewAnalysis
import com.dorterio.app.ui.content.ContentActivity
import com.dorterio.app.ui.login.LoginActivity
import com.dorterio.app.ui.premium.PremiumActivity
import com.dorterio.app.ui.search.SearchActivity
import com.dorterio.app.ui.settings.SettingsActivity
import com.dorterio.app.util.Constants
import com.dorterio.app.util.DateUtils
import com.dorterio.app.util.RealmHelper
import com.dorterio.app.util.WebViewUtils
import com.google.gson.Gson
import io.realm.RealmList
import org.json.JSONObject
import java.util.WeakHashMap

/**
 * The dashboard. It loads the profile, then the posts, each post's likers and commenters, the
 * followers and followings and the blocked checks, storing them, and then fills the cards.
 * A Relationship's isFollowing_by is true when its row offers to follow (the user does not follow
 * them), isFollowed_by when they follow the user.
 */
class MainActivity : BaseActivity<MainActivityViewModel, ActivityMainBinding>() {

    var myId: String = ""
    var mediaLikersResponses: MediaLikersResponse? = null
    var registerResponse: RegisterResponse? = null

    private var posts: List<Media> = emptyList()
    private var postIndex = 0
    private var oldFollowers: List<Relationship> = emptyList()
    private val followerIds = HashSet<String>()
    private val followingIds = HashSet<String>()
    private var pendingChecks = 0

    override fun getLayoutRes(): Int = R.layout.activity_main

    override fun getViewModelClass(): Class<MainActivityViewModel> = MainActivityViewModel::class.java

    override fun onCreatedFinished() {
        viewModel = MainActivityViewModelProvider(this, null, null).invoke() as MainActivityViewModel
        val headers = WeakHashMap<String, String>()
        headers["Cookie"] = pref.cookie
        Rapi.init(this, Constants.BASE_URL, headers, 120)
    }

    override fun initView() {
        binding.txtSearch.setOnClickListener { startActivity(Intent(this, SearchActivity::class.java)) }
        binding.txtSettings.setOnClickListener { startActivity(Intent(this, SettingsActivity::class.java)) }
        binding.txtPremium.setOnClickListener { startActivity(Intent(this, PremiumActivity::class.java)) }
        binding.imgLogout.setOnClickListener(LogoutClickListener(this))
        listOf(
            binding.llNotFollowing, binding.llProfileViewers, binding.llBlockedMe, binding.llFans,
            binding.llEarned, binding.llLost, binding.llMostLiked, binding.llMostCommented
        ).forEachIndexed { type, card ->
            card.setOnClickListener { startActivity(Intent(this, ContentActivity::class.java).putExtra("type", type)) }
        }
        viewModel.getProfile(pref.userName, OnCreatedFinishedProfileCallback(this))
    }

    override fun onStart() {
        super.onStart()
        binding.imgProfile.setOnClickListener(ProfilePhotoNoOpClick)
        binding.txtMedia.setOnClickListener(MediaCountNoOpClick)
        binding.txtFollowers.setOnClickListener(FollowersCountNoOpClick)
        binding.txtFollowing.setOnClickListener(FollowingCountNoOpClick)
    }

    override fun onRestart() {
        super.onRestart()
        viewModel.getProfile(pref.userName, OnStartProfileCallback(this))
    }

    private fun variables(vararg pairs: Pair<String, Any>) = JSONObject(mapOf(*pairs))

    private fun data(response: String) = JSONObject(response).getJSONObject("data")

    fun getInstaMedia(after: String) {
        viewModel.getPage(Constants.INSTA_MEDIA, variables("id" to pref.userId, "first" to 12, "after" to after), ISuccess { response ->
            val media = Gson().fromJson<MediaResponse>(response, MediaResponseType().type).data!!.user!!.edge_owner_to_timeline_media!!
            for (edge in media.edges.orEmpty()) storeMedia(edge.node ?: continue)
            val pageInfo = media.page_info
            if (pageInfo != null && pageInfo.isHas_next_page) getInstaMedia(pageInfo.end_cursor!!) else afterMedia()
        }, InstaMediaFailureCallback(this))
    }

    private fun storeMedia(node: MediaResponse.Node) {
        val media = Media()
        media.setId(node.id)
        media.setAccount_id(pref.userId)
        media.setShorthcode(node.shortcode)
        media.set__typename(node.__typename)
        media.setIs_video(node.isIs_video == true)
        media.setDisplay_url(node.display_url)
        media.setEdge_media_preview_comment_count(node.edge_media_to_comment?.count?.toLong() ?: 0)
        media.setEdge_media_preview_like(node.edge_media_preview_like?.count?.toLong() ?: 0)
        media.setTaken_at_timestamp(node.taken_at_timestamp)
        media.setVideo_view_count(node.video_view_count)
        media.setVideo_url(node.video_url ?: "")
        media.caption_title = node.edge_media_to_caption?.edges_media_to_caption?.firstOrNull()?.node_media_to_caption?.text ?: ""
        media.setMini_display_url(node.thumbnail_src ?: "")
        RealmHelper.save(media)
        for (hashtag in Regex("#([\\p{L}\\p{M}\\p{N}_]+)").findAll(media.caption_title!!).map { it.groupValues[1] }.distinct()) {
            val tag = RealmHelper.findFirst(Tags::class.java, MediaTagQuery(hashtag)) ?: Tags().apply {
                tag = "#$hashtag"
                account_id = pref.userId
                shortcodes = RealmList()
            }
            if (tag.shortcodes!!.none { it.value == media.getShorthcode() }) {
                tag.shortcodes!!.add(RealmString(media.getShorthcode()))
                tag.count++
                tag.like += media.getEdge_media_preview_like()
                RealmHelper.save(tag)
            }
        }
    }

    private fun afterMedia() {
        val videoViews = RealmHelper.findAll(Media::class.java, null, -1, OldVideoMediaQuery).sumOf { it.getVideo_view_count() }
        val videoAnalysis = RealmHelper.findFirst(VideoViewAnalysis::class.java, TodayVideoAnalysisQuery) ?: VideoViewAnalysis()
        videoAnalysis.account_id = pref.userId
        videoAnalysis.analysisDate = DateUtils.getToday()
        videoAnalysis.viewCount = videoViews
        RealmHelper.save(videoAnalysis)
        posts = RealmHelper.findAll(Media::class.java, null, -1, MediaListQuery)
        postIndex = 0
        nextPostInteractions()
    }

    /** The likers, then the commenters, of each stored post in turn, newest first; then the followers. */
    fun nextPostInteractions() {
        if (postIndex < posts.size) {
            val post = posts[postIndex++]
            getInstaMediaLikers(post.getShorthcode()!!, "", post.getDisplay_url() ?: "")
        } else {
            for (fan in RealmHelper.findAll(Fans::class.java)) {
                fan.like = RealmHelper.findAll(MediaLikers::class.java, null, -1, FanMediaLikeCountQuery(fan)).size.toLong()
                fan.comment = RealmHelper.findAll(MediaCommenters::class.java, null, -1, FanMediaCommenterCountQuery(fan)).size.toLong()
                fan.total = fan.like + fan.comment
                RealmHelper.save(fan)
            }
            getInstaFollowers("")
        }
    }

    fun getInstaMediaLikers(shortcode: String, after: String, mediaurl: String) {
        viewModel.getPage(
            Constants.INSTA_MEDIA_LIKERS, variables("shortcode" to shortcode, "include_reel" to true, "first" to 12, "after" to after),
            InstaMediaLikersSuccess(this, shortcode, mediaurl), InstaMediaLikersFailure(this, shortcode, mediaurl)
        )
    }

    fun getInstaCommenter(shortcode: String, after: String, mediaurl: String) {
        viewModel.getPage(Constants.INSTA_MEDIA_COMMENTER, variables("shortcode" to shortcode, "first" to 12, "after" to after), ISuccess { response ->
            val page = Gson().fromJson<MediaCommentersResponse>(
                data(response).getJSONObject("shortcode_media").toString(), MediaCommentersResponseType().type
            ).edge_media_to_comment!!
            for (edge in page.edges.orEmpty()) {
                val node = edge.node ?: continue
                val commenter = MediaCommenters()
                commenter.setId(node.id)
                commenter.setAccount_id(pref.userId)
                commenter.setShortcode(shortcode)
                commenter.setText(node.text)
                commenter.setCreated_at(node.created_at)
                commenter.owner_id = node.owner?.id
                commenter.setOwner_profile_pic_url(node.owner?.profile_pic_url)
                commenter.setUsername(node.owner?.username)
                commenter.setViewer_has_liked(node.isViewer_has_liked)
                commenter.setEdge_liked_by_count(node.edge_liked_by?.count ?: 0)
                commenter.setMediaURL(mediaurl)
                RealmHelper.save(commenter)
                if (RealmHelper.findFirst(Fans::class.java, FanCommenterQuery(commenter)) == null) {
                    val fans = Fans()
                    fans.id = commenter.owner_id
                    fans.account_id = pref.userId
                    fans.username = commenter.getUsername()
                    fans.full_name = commenter.getUsername()
                    fans.profile_pic_url = commenter.getOwner_profile_pic_url()
                    RealmHelper.save(fans)
                }
            }
            val pageInfo = page.page_info
            if (pageInfo != null && pageInfo.isHas_next_page) getInstaCommenter(shortcode, pageInfo.end_cursor!!, mediaurl) else nextPostInteractions()
        }, CommenterFailureCallback(this))
    }

    private fun relationships(response: String, edge: String): RelationshipResponse = Gson().fromJson(
        data(response).getJSONObject("user").getJSONObject(edge).toString(),
        if (edge == "edge_followed_by") FollowersRelationshipResponseType().type else FollowingsRelationshipResponseType().type
    )

    private fun fill(relationship: Relationship, node: RelationshipResponse.Node) = relationship.apply {
        id = node.id
        account_id = pref.userId
        username = node.username
        full_name = node.full_name
        profile_pic_url = node.profile_pic_url
        isIs_private = node.is_private
        isIs_verified = node.is_verified
        isRequested_by_viewer = node.requested_by_viewer
    }

    fun getInstaFollowers(after: String) {
        if (after.isEmpty()) {
            oldFollowers = RealmHelper.findAll(Relationship::class.java, null, -1, OldFollowedRelationshipQuery)
            followerIds.clear()
        }
        viewModel.getPage(Constants.INSTA_FOLLOWERS, variables("id" to pref.userId, "include_reel" to true, "fetch_mutual" to false, "first" to 24, "after" to after), ISuccess { response ->
            val page = relationships(response, "edge_followed_by")
            for (edge in page.edges.orEmpty()) {
                val node = edge.node ?: continue
                val relationship = fill(RealmHelper.findFirst(Relationship::class.java, RelationshipNodeQuery(node)) ?: Relationship(), node)
                relationship.isFollowed_by_viewer = node.followed_by_viewer
                relationship.isFollowing_by = !node.followed_by_viewer
                relationship.isEarnedFollower = oldFollowers.isNotEmpty() && oldFollowers.none { it.id == node.id }
                relationship.start_followers = relationship.start_followers ?: DateUtils.getToday()
                relationship.end_followers = DateUtils.getToday()
                relationship.isFollowed_by = true
                RealmHelper.save(relationship)
                followerIds.add(node.id!!)
            }
            val pageInfo = page.page_info
            if (pageInfo != null && pageInfo.has_next_page) getInstaFollowers(pageInfo.end_cursor!!) else afterFollowers()
        }, InstaFollowersFailureCallback(this, after))
    }

    /** The earlier followers who are no longer followers are stored as this load's lost followers. */
    private fun afterFollowers() {
        oldFollowers.firstOrNull()?.let { RealmHelper.deleteWhere(Activities::class.java, ActivitiesAccountQuery(it)) }
        for (old in oldFollowers.filter { it.id !in followerIds }) {
            old.isFollowed_by = false
            old.isEarnedFollower = false
            RealmHelper.save(old)
            val activity = Activities()
            activity.id = old.id
            activity.account_id = old.account_id
            activity.username = old.username
            activity.full_name = old.full_name
            activity.profile_pic_url = old.profile_pic_url
            activity.isFollowing_by = old.isFollowing_by
            activity.isFollowed_by = false
            activity.date = DateUtils.getToday()
            RealmHelper.save(activity)
        }
        getInstaFollowings("")
    }

    fun getInstaFollowings(after: String) {
        if (after.isEmpty()) followingIds.clear()
        viewModel.getPage(Constants.INSTA_FOLLOWING, variables("id" to pref.userId, "include_reel" to true, "fetch_mutual" to false, "first" to 24, "after" to after), ISuccess { response ->
            val page = relationships(response, "edge_follow")
            for (edge in page.edges.orEmpty()) {
                val node = edge.node ?: continue
                val relationship = fill(RealmHelper.findFirst(Relationship::class.java, FollowingNodeQuery(node)) ?: Relationship(), node)
                relationship.isFollowed_by_viewer = true
                relationship.isFollowing_by = false
                relationship.start_following = relationship.start_following ?: DateUtils.getToday()
                relationship.end_following = DateUtils.getToday()
                RealmHelper.save(relationship)
                followingIds.add(node.id!!)
            }
            val pageInfo = page.page_info
            if (pageInfo != null && pageInfo.has_next_page) getInstaFollowings(pageInfo.end_cursor!!) else afterFollowings()
        }, InstaFollowingsFailureCallback(this, after))
    }

    /**
     * Users no longer followed offer follow again. Users in neither list are checked for a block,
     * and the stored blocks are checked again; then the cards are filled.
     */
    private fun afterFollowings() {
        for (relationship in RealmHelper.findAll(Relationship::class.java, null, -1) { it.equalTo("isFollowing_by", false) }) {
            if (relationship.id !in followingIds) {
                relationship.isFollowed_by_viewer = false
                relationship.isFollowing_by = true
                RealmHelper.save(relationship)
            }
        }
        val checks = ArrayList<Pair<String, (String) -> Unit>>()
        for (left in RealmHelper.findAll(Relationship::class.java, null, -1, OldRelationshipFollowingQuery).filter { !it.isFollowed_by }) {
            if (RealmHelper.findFirst(Blocked::class.java, BlockedIdQuery(left)) == null) checks.add(left.username!! to BlockedStateCallback(left))
        }
        for (blocked in RealmHelper.findAll(Blocked::class.java)) checks.add(blocked.username!! to BlockedUpdateCallback(blocked))
        pendingChecks = checks.size
        if (checks.isEmpty()) finishLoad()
        for ((username, callback) in checks) {
            viewModel.getProfile(username) {
                callback(it)
                if (--pendingChecks == 0) finishLoad()
            }
        }
    }

    private fun finishLoad() {
        val viewAnalysis = ViewAnalysis()
        viewAnalysis.account_id = pref.userId
        viewAnalysis.analysisDate = DateUtils.getToday()
        viewAnalysis.viewCount = MajorAnalysis.viewMyProfile().size.toLong()
        RealmHelper.save(viewAnalysis)
        pref.firstAppLogin = false
        RealmHelper.findFirst(DBUser::class.java) { it.equalTo("username", pref.userName) }?.let { fillViews(it, 1) }
    }

    /**
     * The header from the profile; with type 1, when the data is in, each card's count too.
     */
    fun fillViews(dbUser: DBUser, type: Int) {
        binding.txtFullName.text = dbUser.full_name
        binding.txtFollowers.text = dbUser.countFollowed.toString()
        binding.txtFollowing.text = dbUser.countFollowers.toString()
        binding.txtMedia.text = dbUser.mediaCount.toString()
        Glide.with(this).load(dbUser.profile_pic).apply(RequestOptions().placeholder(R.drawable.default_user)).into(binding.imgProfile)
        if (type == 1) {
            binding.txtNotFollowingCount.text = MajorAnalysis.notFollowedList().size.toString()
            binding.txtProfileViewersCount.text = MajorAnalysis.viewMyProfile().size.toString()
            binding.txtBlockedMeCount.text = MajorAnalysis.whoHinderMeList().size.toString()
            binding.txtFansCount.text = MajorAnalysis.mostLikeFiveFans(5).size.toString()
            binding.txtEarnedCount.text = MajorAnalysis.earnedFollowers().size.toString()
            binding.txtLostCount.text = MajorAnalysis.lostFollowers().size.toString()
            binding.txtMostLikedCount.text = MajorAnalysis.mostMediaLikes.size.toString()
            binding.txtMostCommentedCount.text = MajorAnalysis.mostMediaCommenters.size.toString()
        }
    }

    /**
     * Wipes the preferences, every stored model and the cookies, and opens the login screen.
     * Type 0: the user logged out; 1: the session is no longer valid.
     */
    fun logout(type: Int) {
        pref.clear()
        listOf(
            Fans::class.java, Activities::class.java, Blocked::class.java, DBUser::class.java, MediaCommenters::class.java,
            MediaLikers::class.java, RealmString::class.java, Relationship::class.java, VideoViewAnalysis::class.java,
            ViewAnalysis::class.java, Media::class.java, Tags::class.java, FakeUser::class.java
        ).forEach { RealmHelper.deleteAll(it) }
        WebViewUtils.clearCookies(this)
        startActivity(Intent(this, LoginActivity::class.java))
        finish()
    }
}
