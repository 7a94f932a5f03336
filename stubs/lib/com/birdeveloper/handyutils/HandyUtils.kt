// Replacement for the handyutils library (not served), written from this app's calls: log set-up
// and toast messages.
package com.birdeveloper.handyutils

import android.content.Context
import android.widget.Toast
import timber.log.Timber

fun initializeLog(debug: Boolean) {
    if (debug) Timber.plant(Timber.DebugTree())
}

fun Context.error(message: String) = Toast.makeText(this, message, Toast.LENGTH_LONG).show()

@JvmName("errorWithContext")
fun error(context: Context, message: String) = context.error(message)

fun Context.success(message: String) = Toast.makeText(this, message, Toast.LENGTH_LONG).show()
