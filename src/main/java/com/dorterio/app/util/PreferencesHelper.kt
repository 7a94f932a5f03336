/*
 * Keeps the app's user session and settings as typed properties over the default shared
 * preferences. One instance, obtained through getInstance, holds the preferences and a single
 * editor created once. Every setter puts its value through that editor and commits it at once, so
 * each write is saved before the setter returns. Getters read with a fallback, so an absent key
 * yields an empty string, false, true for notification visibility, or "TR" for the country code.
 * clear removes the session keys in one commit.
 */
package com.dorterio.app.util

import android.content.Context
import android.content.SharedPreferences
import androidx.preference.PreferenceManager

/**
 * The constructor is private, so instances come only from getInstance.
 */
class PreferencesHelper private constructor(context: Context) {

    private val mPreferences: SharedPreferences
    private val mEditor: SharedPreferences.Editor

    init {
        mPreferences = PreferenceManager.getDefaultSharedPreferences(context)
        mEditor = mPreferences.edit()
    }

    /**
     * The getString default is "", so for a missing key the !! receives the empty string rather
     * than null.
     */
    var deviceId: String
        get() = mPreferences.getString(PROP_DEVICE_ID, "")!!
        set(value) {
            mEditor.putString(PROP_DEVICE_ID, value)
            mEditor.commit()
        }

    var userId: String
        get() = mPreferences.getString(PROP_USER_ID, "")!!
        set(value) {
            mEditor.putString(PROP_USER_ID, value)
            mEditor.commit()
        }

    var userName: String
        get() = mPreferences.getString(PROP_USER_NAME, "")!!
        set(value) {
            mEditor.putString(PROP_USER_NAME, value)
            mEditor.commit()
        }

    var userPhoto: String
        get() = mPreferences.getString(PROP_USER_PHOTO, "")!!
        set(value) {
            mEditor.putString(PROP_USER_PHOTO, value)
            mEditor.commit()
        }

    var cookie: String
        get() = mPreferences.getString(PROP_COOKIE, "")!!
        set(value) {
            mEditor.putString(PROP_COOKIE, value)
            mEditor.commit()
        }

    var csrfToken: String
        get() = mPreferences.getString(PROP_CSRF_TOKEN, "")!!
        set(value) {
            mEditor.putString(PROP_CSRF_TOKEN, value)
            mEditor.commit()
        }

    /**
     * Reads false until a value has been stored.
     */
    var premiumUser: Boolean
        get() = mPreferences.getBoolean(PROP_PREMIUM_USER, false)
        set(value) {
            mEditor.putBoolean(PROP_PREMIUM_USER, value)
            mEditor.commit()
        }

    /**
     * Unlike the string properties above, this one is nullable, and a null value is passed
     * straight through to putString.
     */
    var accessToken: String?
        get() = mPreferences.getString(PROP_ACCESS_TOKEN, "")
        set(value) {
            mEditor.putString(PROP_ACCESS_TOKEN, value)
            mEditor.commit()
        }

    /**
     * Defaults to true, so after clear this reads as visible again.
     */
    var notificationVisible: Boolean
        get() = mPreferences.getBoolean(PROP_NOTIFICATION_VISIBLE, true)
        set(value) {
            mEditor.putBoolean(PROP_NOTIFICATION_VISIBLE, value)
            mEditor.commit()
        }

    var firstAppLogin: Boolean
        get() = mPreferences.getBoolean(PROP_FIRST_APP_LOGIN, false)
        set(value) {
            mEditor.putBoolean(PROP_FIRST_APP_LOGIN, value)
            mEditor.commit()
        }

    /**
     * A missing key yields "TR" rather than an empty string.
     */
    var localCountryCode: String?
        get() = mPreferences.getString(PROP_LOCAL_COUNTRY_CODE, "TR")
        set(value) {
            mEditor.putString(PROP_LOCAL_COUNTRY_CODE, value)
            mEditor.commit()
        }

    /**
     * The removals are queued on the shared editor and applied together by the single commit,
     * after which the removed properties read their defaults.
     */
    fun clear() {
        mEditor.remove(PROP_USER_ID)
        mEditor.remove(PROP_USER_NAME)
        mEditor.remove(PROP_USER_PHOTO)
        mEditor.remove(PROP_COOKIE)
        mEditor.remove(PROP_CSRF_TOKEN)
        mEditor.remove(PROP_PREMIUM_USER)
        mEditor.remove(PROP_ACCESS_TOKEN)
        mEditor.remove(PROP_NOTIFICATION_VISIBLE)
        mEditor.remove(PROP_FIRST_APP_LOGIN)
        // Only the keys above are removed: the device ID and country code stay.
        mEditor.commit()
    }

    companion object {
        private var instance: PreferencesHelper? = null

        /**
         * Builds the instance on the first call from that context; later calls return the same
         * object and ignore the context they pass.
         */
        fun getInstance(context: Context): PreferencesHelper {
            if (instance == null) {
                instance = PreferencesHelper(context)
            }
            return instance as PreferencesHelper
        }

        /**
         * These strings are the stored key names; renaming one leaves values saved under the old
         * name unread.
         */
        const val PROP_DEVICE_ID = "prop.device.id"
        const val PROP_USER_ID = "prop.user.id"
        const val PROP_USER_NAME = "prop.user.name"
        const val PROP_USER_PHOTO = "prop.user.photo"
        const val PROP_COOKIE = "prop.cookie"
        const val PROP_CSRF_TOKEN = "prop.csrf.token"
        const val PROP_PREMIUM_USER = "prop.premium.user"
        const val PROP_ACCESS_TOKEN = "prop.access.token"
        const val PROP_NOTIFICATION_VISIBLE = "prop.notification.visible"
        const val PROP_FIRST_APP_LOGIN = "prop.first.app.login"
        const val PROP_LOCAL_COUNTRY_CODE = "prop.local.country.code"
    }
}
