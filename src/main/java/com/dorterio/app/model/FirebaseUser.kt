/*
 * Parcelable holder for one account's id, username, cookie, device, country, token, premium flag
 * and photo URL, so it can pass between Android components. writeToParcel writes eight values in a
 * fixed order, and the Parcel constructor reads them back in that same order.
 */
package com.dorterio.app.model

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

data class FirebaseUser(
    var ds_user_id: String? = null,
    var username: String? = null,
    var cookie: String? = null,
    var device_id: String? = null,
    var country_code: String? = null,
    var ig_csrf_token: String? = null,
    var is_premium: Boolean? = null,
    var profile_photo_url: String? = null,
    var updated_at: Date? = Date()
) : Parcelable {
    // updated_at is not parcelled; it is reset to the current date on read
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(Boolean::class.java.classLoader) as? Boolean,
        parcel.readString()
    ) {
    }

    /**
     * The order must match the constructor's reads exactly, or every later field shifts.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(ds_user_id)
        parcel.writeString(username)
        parcel.writeString(cookie)
        parcel.writeString(device_id)
        parcel.writeString(country_code)
        parcel.writeString(ig_csrf_token)
        // writeValue is used because is_premium may be null, which writeBoolean cannot carry. The
        // reader casts it back with as?.
        parcel.writeValue(is_premium)
        parcel.writeString(profile_photo_url)
    }

    /**
     * Returns 0 because none of the fields is a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up this static CREATOR field to rebuild instances from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<FirebaseUser> {
        override fun createFromParcel(parcel: Parcel): FirebaseUser {
            return FirebaseUser(parcel)
        }

        /**
         * Returns an array of the given size holding only nulls.
         */
        override fun newArray(size: Int): Array<FirebaseUser?> {
            return arrayOfNulls(size)
        }
    }
}
