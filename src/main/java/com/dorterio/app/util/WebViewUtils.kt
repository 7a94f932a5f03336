package com.dorterio.app.util

import android.content.Context
import android.webkit.CookieManager
import android.webkit.CookieSyncManager
import timber.log.Timber

object WebViewUtils {

    fun getCookie(siteName: String?, CookieName: String?): String? {
        val cookieManager = CookieManager.getInstance()
        // Returns the whole cookie header for the URL, e.g. "a=1; b=2"; the second argument is not
        // used.
        return cookieManager.getCookie(siteName)
    }

    // Returns the value of the last cookie entry named cookieName.
    fun getCookieToCookie(cookies: String?, cookieName: String?): String? {
        var result: String? = null

        if (cookies != null) {
            // "a=1; b=2" with "b" yields "2". Entries after the first keep their leading space,
            // which the name check trims; the value is all after the first "=", and a later match
            // overrides an earlier one.
            val split = cookies.split(";".toRegex())
            for (parts in split) {

                if (parts.trim().startsWith(cookieName!! + "=")) {
                    val part = parts.split("=".toRegex(), 2)
                    result = part[1]
                }

            }
        }
        return result
    }

    fun clearCookies(context: Context?) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP_MR1) {
            // Skips building the log string when no tree is planted.
            if (Timber.treeCount() > 0) {
                Timber.d("Using clearCookies code for API >=" + android.os.Build.VERSION_CODES.LOLLIPOP_MR1)
            }

            // Removal is asynchronous with no callback. flush() persists the current cookie state
            // to storage.
            CookieManager.getInstance().removeAllCookies(null)
            CookieManager.getInstance().flush()
        } else {
            if (Timber.treeCount() > 0) {
                Timber.d("Using clearCookies code for API <" + android.os.Build.VERSION_CODES.LOLLIPOP_MR1)
            }
            // context is only needed on this pre-22 path.
            val cookieSyncMngr = CookieSyncManager.createInstance(context)
            cookieSyncMngr.startSync()
            val cookieManager = CookieManager.getInstance()
            cookieManager.removeAllCookie()
            cookieManager.removeSessionCookie()
            cookieSyncMngr.stopSync()
            cookieSyncMngr.sync()
        }
    }
}
