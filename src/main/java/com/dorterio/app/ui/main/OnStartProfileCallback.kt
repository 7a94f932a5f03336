/*
 * Turns a profile JSON body into the single stored DBUser and fills the screen through fillViews
 * with mode 1, taking the username from the body. Unlike OnCreatedFinishedProfileCallback, it
 * writes that username into pref.userName and myId, and it does not load media.
 */
package com.dorterio.app.ui.main

import com.dorterio.app.model.DBUser
import com.dorterio.app.util.RealmHelper
import org.json.JSONObject
import timber.log.Timber

class OnStartProfileCallback(private val activity: MainActivity) : (String) -> Unit {
    override fun invoke(it: String) {
        // A body that is not a JSON object, an empty one among them, calls logout(1) once and
        // stops here.
        try{
            JSONObject(it)
        }catch(e:java.lang.Exception){
            activity.logout(1)
            return
        }
        if(it.isNotEmpty()){
            try {
                val jsonObject = JSONObject(it)
                val graph = jsonObject.getJSONObject("graphql")
                val user = graph.getJSONObject("user")
                if (Timber.treeCount() > 0) {
                    Timber.d("getProfile: $user")
                }
                val dbUser = DBUser()
                dbUser.id = user.getString("id")
                // pref.userName is written before the remaining keys are read. If a later key is
                // missing, the preference keeps the new name while the stored DBUser is not
                // replaced.
                activity.pref.userName = user.getString("username")
                activity.myId = activity.pref.userName
                dbUser.username = user.getString("username")
                dbUser.full_name = user.getString("full_name")
                dbUser.profile_pic = user.getString("profile_pic_url_hd")
                dbUser.countFollowed = user.getJSONObject("edge_followed_by").getLong("count")
                // countFollowed takes the edge_followed_by count, and countFollowers takes the
                // edge_follow count.
                dbUser.countFollowers = user.getJSONObject("edge_follow").getLong("count")
                dbUser.private = user.getBoolean("is_private")
                dbUser.verified = user.getBoolean("is_verified")
                dbUser.businessAccount = user.getBoolean("is_business_account")
                dbUser.mediaCount = user.getJSONObject("edge_owner_to_timeline_media").getLong("count")
                // Deleting all DBUser rows first means exactly one stored profile remains after
                // the save.
                RealmHelper.deleteAll(DBUser::class.java)
                RealmHelper.saveObject(dbUser)
                // This lookup uses the username just written to pref and serves only the log line.
                val storedUser = RealmHelper.findFirst(DBUser::class.java, RealmHelper.OnQuerySearch { it.equalTo("username", activity.pref.userName) })
                if (Timber.treeCount() > 0) {
                    Timber.d("storedUser: ${storedUser?.username} ----- ${storedUser?.countFollowers} ----- ${dbUser.countFollowers}")
                }
                activity.fillViews(dbUser,1)
            } catch (e: Exception) {
                // Outside first login a parse failure is ignored, and fillViews is not called.
                if (activity.pref.firstAppLogin) {
                    activity.logout(1)
                }
            }
        }else{
            activity.logout(1)
        }
    }
}
