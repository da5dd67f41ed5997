/*
 * Carries the title, description and drawable resource id for the delete confirmation sheet, and
 * writes them to and reads them from a Parcel so the model can travel in a fragment's arguments
 * bundle.
 */
package com.melnevex.tunwalai.android.bottomsheet

import android.os.Parcel
import android.os.Parcelable

data class ConfirmDeleteWithImageModel(
        val title: String,
        val desc: String,
        val img: Int
) : Parcelable {

    /**
     * Fields are read in the same order writeToParcel writes them: two strings, then an int; the
     * !! throws if a string comes back null.
     */
    private constructor(parcelIn: Parcel) : this(
            parcelIn.readString()!!,
            parcelIn.readString()!!,
            parcelIn.readInt()
    )

    override fun describeContents() = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(desc)
        parcel.writeInt(img)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ConfirmDeleteWithImageModel> {
            override fun createFromParcel(parcelIn: Parcel) = ConfirmDeleteWithImageModel(parcelIn)
            override fun newArray(size: Int) = arrayOfNulls<ConfirmDeleteWithImageModel>(size)
        }
    }
}
