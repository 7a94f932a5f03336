package com.dorterio.app.util

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.inputmethod.InputMethodManager

fun View.visible() {
    visibility = View.VISIBLE
}

fun View.gone() {
    visibility = View.GONE
}

/** A click that ignores taps repeated within a second (SafeClickListener). */
fun View.clickListener(onSafeClick: (View) -> Unit) = setOnClickListener(SafeClickListener { onSafeClick(it) })

/** A short press-down of the tapped view. */
fun clickAnimation(view: View) {
    view.animate().scaleX(0.95f).scaleY(0.95f).setDuration(80)
        .withEndAction { view.animate().scaleX(1f).scaleY(1f).setDuration(80) }
}

fun Activity.hideKeyboard() {
    val view = currentFocus ?: window.decorView
    (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(view.windowToken, 0)
}

/** Opens the user's profile in the Instagram app, or in a browser when the app is not there. */
fun openInstagramProfile(context: Context, username: String) {
    val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://instagram.com/_u/$username")).setPackage("com.instagram.android")
    try {
        context.startActivity(intent)
    } catch (e: ActivityNotFoundException) {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(Constants.BASE_URL + username)))
    }
}

@JvmName("openInstagramProfileOn")
fun Context.openInstagramProfile(username: String) = openInstagramProfile(this, username)
