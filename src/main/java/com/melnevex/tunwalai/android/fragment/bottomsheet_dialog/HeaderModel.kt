/*
 * Holds the image URL, title, subtitle and optional image URL list for a bottom-sheet header, and
 * lets the whole value be written to and rebuilt from a Parcel.
 */
package com.melnevex.tunwalai.android.fragment.bottomsheet_dialog

import android.os.Parcel
import android.os.Parcelable

data class HeaderModel(val imageUrl: String?,
                       val header: String,
                       val subHeader: String,
                       val listImagesUrl: List<String>? = null) : Parcelable {
    /**
     * Fields are written in the same order the private constructor reads them, so the two must
     * always change together.
     */
    override fun writeToParcel(dest: android.os.Parcel, flags: Int) {
        dest.writeString(imageUrl)
        dest.writeString(header)
        dest.writeString(subHeader)
        dest.writeStringList(listImagesUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<HeaderModel> {
        override fun createFromParcel(parcel: Parcel): HeaderModel {
            return HeaderModel(parcel)
        }

        override fun newArray(size: Int): Array<HeaderModel?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * The !! on header and subHeader holds for parcels from writeToParcel, since both were written
     * from non-null values.
     */
    private constructor(parcel: android.os.Parcel) : this(
            parcel.readString(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.createStringArrayList())
}
