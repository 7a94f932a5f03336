package com.dorterio.app.databinding

import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.dorterio.app.R
import com.suke.widget.SwitchButton
import me.relex.circleindicator.CircleIndicator

/**
 * The binding classes that the data binding compiler would generate for the bound layouts: a
 * field per view id the code uses, and no variables.
 */
abstract class LayoutBinding(root: View) : ViewDataBinding(null as Any?, root, 0) {
    protected fun <T : View> view(id: Int): T = root.findViewById<T>(id)!!
    override fun executeBindings() {}
    override fun hasPendingBindings() = false
    override fun invalidateAll() {}
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int) = false
    override fun setVariable(variableId: Int, variable: Any?) = false
}

class ActivitySplashBinding(root: View) : LayoutBinding(root)

class ActivityInstagramLoginBinding(root: View) : LayoutBinding(root) {
    @JvmField val webInstagram: WebView = view(R.id.web_instagram)
}

class ActivityLoginBinding(root: View) : LayoutBinding(root) {
    @JvmField val slInstagramLogin: LinearLayout = view(R.id.sl_instagram_login)
}

class ActivityContentBinding(root: View) : LayoutBinding(root) {
    @JvmField val imgIcoBack: ImageView = view(R.id.img_ico_back)
    @JvmField val txtTitle: TextView = view(R.id.txt_title)
    @JvmField val imgSearch: ImageView = view(R.id.img_search)
    @JvmField val llShare: LinearLayout = view(R.id.ll_share)
    @JvmField val clMain: LinearLayout = view(R.id.cl_main)
    @JvmField val recyclerContent: RecyclerView = view(R.id.recycler_content)
    @JvmField val edtSearch: EditText = view(R.id.edt_search)
}

class ActivitySearchBinding(root: View) : LayoutBinding(root) {
    @JvmField val imgClose: ImageView = view(R.id.img_close)
    @JvmField val imgSearch: ImageView = view(R.id.img_search)
    @JvmField val edtSearch: EditText = view(R.id.edt_search)
    @JvmField val recyclerUser: RecyclerView = view(R.id.recycler_user)
    @JvmField val imgGoz: ImageView = view(R.id.img_goz)
    @JvmField val txtNotFound: TextView = view(R.id.txt_not_found)
}

class ActivitySettingsBinding(root: View) : LayoutBinding(root) {
    @JvmField val imgIcoBack: ImageView = view(R.id.img_ico_back)
    @JvmField val txtSettingsFullname: TextView = view(R.id.txt_settings_fullname)
    @JvmField val rndSettingsPp: ImageView = view(R.id.rnd_settings_pp)
    @JvmField val txtProfileViewedSettings: TextView = view(R.id.txt_profile_viewed_settings)
    @JvmField val notificationAction: SwitchButton = view(R.id.notification_action)
    @JvmField val slFeedback: LinearLayout = view(R.id.sl_feedback)
    @JvmField val slPlayStore: LinearLayout = view(R.id.sl_play_store)
    @JvmField val slPrivacy: LinearLayout = view(R.id.sl_privacy)
    @JvmField val llLogout: LinearLayout = view(R.id.ll_logout)
}

class ActivityPremiumBinding(root: View) : LayoutBinding(root) {
    @JvmField val imgClose: ImageView = view(R.id.img_close)
    @JvmField val vpPager: ViewPager = view(R.id.vp_pager)
    @JvmField val indicator: CircleIndicator = view(R.id.indicator)
    @JvmField val slPackage1: LinearLayout = view(R.id.sl_package1)
    @JvmField val slPackage2: LinearLayout = view(R.id.sl_package2)
    @JvmField val slPackage3: LinearLayout = view(R.id.sl_package3)
    @JvmField val txtPackage1Title: TextView = view(R.id.txt_package1_title)
    @JvmField val txtPackage2Title: TextView = view(R.id.txt_package2_title)
    @JvmField val txtPackage3Title: TextView = view(R.id.txt_package3_title)
    @JvmField val txtPackage1Content: TextView = view(R.id.txt_package1_content)
    @JvmField val txtPackage2Content: TextView = view(R.id.txt_package2_content)
    @JvmField val txtPackage3Content: TextView = view(R.id.txt_package3_content)
}

class ActivityMainBinding(root: View) : LayoutBinding(root) {
    @JvmField val txtSearch: TextView = view(R.id.txt_search)
    @JvmField val txtPremium: TextView = view(R.id.txt_premium)
    @JvmField val txtSettings: TextView = view(R.id.txt_settings)
    @JvmField val imgLogout: ImageView = view(R.id.img_logout)
    @JvmField val imgProfile: ImageView = view(R.id.img_profile)
    @JvmField val txtFullName: TextView = view(R.id.txt_full_name)
    @JvmField val txtMedia: TextView = view(R.id.txt_media)
    @JvmField val txtFollowers: TextView = view(R.id.txt_followers)
    @JvmField val txtFollowing: TextView = view(R.id.txt_following)
    @JvmField val llNotFollowing: LinearLayout = view(R.id.ll_not_following)
    @JvmField val llProfileViewers: LinearLayout = view(R.id.ll_profile_viewers)
    @JvmField val llBlockedMe: LinearLayout = view(R.id.ll_blocked_me)
    @JvmField val llFans: LinearLayout = view(R.id.ll_fans)
    @JvmField val llEarned: LinearLayout = view(R.id.ll_earned)
    @JvmField val llLost: LinearLayout = view(R.id.ll_lost)
    @JvmField val llMostLiked: LinearLayout = view(R.id.ll_most_liked)
    @JvmField val llMostCommented: LinearLayout = view(R.id.ll_most_commented)
    @JvmField val txtNotFollowingCount: TextView = view(R.id.txt_not_following_count)
    @JvmField val txtProfileViewersCount: TextView = view(R.id.txt_profile_viewers_count)
    @JvmField val txtBlockedMeCount: TextView = view(R.id.txt_blocked_me_count)
    @JvmField val txtFansCount: TextView = view(R.id.txt_fans_count)
    @JvmField val txtEarnedCount: TextView = view(R.id.txt_earned_count)
    @JvmField val txtLostCount: TextView = view(R.id.txt_lost_count)
    @JvmField val txtMostLikedCount: TextView = view(R.id.txt_most_liked_count)
    @JvmField val txtMostCommentedCount: TextView = view(R.id.txt_most_commented_count)
}
