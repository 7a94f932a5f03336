/*
 * Realm-stored profile snapshot holding names, picture, follower and media counts, and account
 * flags.
 */
package com.dorterio.app.model

import io.realm.RealmObject

/**
 * Every parameter has a default, which gives Realm its required no-argument constructor; strings
 * start empty and private starts true.
 */
open class DBUser( var id : String ? =null,
              var full_name : String? ="",
              var username : String? ="",
              var profile_pic : String?="",
              var countFollowers : Long? =0,
              var countFollowed : Long? =0,
              var private : Boolean? =true,
              var verified : Boolean? =false,
              var businessAccount : Boolean? =false,
              var mediaCount : Long? = 0 ) : RealmObject(){
}
