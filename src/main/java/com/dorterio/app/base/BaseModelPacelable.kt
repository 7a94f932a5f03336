/*
 * Parcelable base that writes only the int 1. Its Creator reads that int back and returns null for
 * 0, or otherwise a new empty instance.
 */
package com.dorterio.app.base

import android.os.Parcel
import android.os.Parcelable

open class BaseModelPacelable : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // This is the marker that createFromParcel reads, and 1 selects a new instance.
        parcel.writeInt(1)
    }
    class Creator : Parcelable.Creator<BaseModelPacelable> {
        override fun createFromParcel(parcel: Parcel) = when (parcel.readInt()) {
            0 -> null
            else -> BaseModelPacelable()
        }

        override fun newArray(size: Int): Array<BaseModelPacelable?> = arrayOfNulls(size)
    }
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<*> = Creator()
    }
}
