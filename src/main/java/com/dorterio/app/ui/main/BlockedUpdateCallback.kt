/*
 * Rewrites the stored Blocked record for blockedData.id from a response body. It sets isBlocked to
 * false unless the body is exactly "{}", in which case it sets isBlocked to true.
 */
package com.dorterio.app.ui.main

import com.dorterio.app.model.Blocked
import com.dorterio.app.util.RealmHelper

class BlockedUpdateCallback(private val blockedData: Blocked) : (String) -> Unit {
    override fun invoke(it: String) {
        // The match is exact, so a body of "{}" with spaces or line breaks takes this branch and
        // stores isBlocked as false.
        if (it != "{}") {
            // Deleting before saving leaves one row for this id, and both branches copy every
            // other field unchanged from blockedData.
            RealmHelper.deleteWhere(Blocked::class.java, RealmHelper.OnQuerySearch {
                it.equalTo("id", blockedData.id)
            })
            val mBlocked = Blocked()
            mBlocked.id = blockedData.id
            mBlocked.account_id = blockedData.account_id
            mBlocked.username = blockedData.username
            mBlocked.full_name = blockedData.full_name
            mBlocked.profile_pic_url = blockedData.profile_pic_url
            mBlocked.isBlocked = false
            mBlocked.date = blockedData.date
            RealmHelper.save(mBlocked)
        } else {
            RealmHelper.deleteWhere(Blocked::class.java, RealmHelper.OnQuerySearch {
                it.equalTo("id", blockedData.id)
            })
            val mBlocked = Blocked()
            mBlocked.id = blockedData.id
            mBlocked.account_id = blockedData.account_id
            mBlocked.username = blockedData.username
            mBlocked.full_name = blockedData.full_name
            mBlocked.profile_pic_url = blockedData.profile_pic_url
            mBlocked.isBlocked = true
            mBlocked.date = blockedData.date
            RealmHelper.save(mBlocked)
        }
    }
}
