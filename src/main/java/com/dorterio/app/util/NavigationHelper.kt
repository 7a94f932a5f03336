/*
 * Starts the main or login screen from a given Context using explicit intents. No flags are set
 * and no activity is finished, so the calling screen stays below the new one.
 */
package com.dorterio.app.util

import android.content.Context
import android.content.Intent
import com.dorterio.app.ui.login.LoginActivity
import com.dorterio.app.ui.main.MainActivity

object NavigationHelper {
    private var instance: NavigationHelper? = null

    /**
     * Always returns this object itself, so calling the object's methods directly is equivalent.
     */
    fun getInstance(): NavigationHelper{
        if (instance == null){
            instance = this
        }
        return instance as NavigationHelper
    }

    fun mainActivity(context: Context){
        val intent = Intent(context, MainActivity::class.java)
        context.startActivity(intent)
    }

    fun loginActivity(context: Context){
        val intent = Intent(context, LoginActivity::class.java)
        context.startActivity(intent)
    }


}
