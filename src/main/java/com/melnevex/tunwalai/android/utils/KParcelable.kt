/*
 * Lets implementers supply only writeToParcel; describeContents always returns 0.
 */
package com.melnevex.tunwalai.android.utils

import android.os.Parcel
import android.os.Parcelable

interface KParcelable : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int)
}
