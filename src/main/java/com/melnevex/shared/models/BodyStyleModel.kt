/*
 * Describes a body's background colors, side image and image alignment, and writes them into a
 * Parcel so Android components can pass the style between them.
 */
package com.melnevex.shared.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class BodyStyleModel(
    val bgColor: String? = null,
    val darkBgColor: String? = null,
    val sideImageUrl: String? = null,
    val sideImageAlignment: SideImageAlignmentType = SideImageAlignmentType.LEFT
) : Parcelable {

    /**
     * Fields are written in the same order the Creator reads them, and the enum is stored by its
     * name.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(bgColor)
        parcel.writeString(darkBgColor)
        parcel.writeString(sideImageUrl)
        parcel.writeString(sideImageAlignment.name)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<BodyStyleModel> {
        override fun createFromParcel(parcel: Parcel): BodyStyleModel {
            // Reads the strings back in write order; valueOf fails unless the stored alignment
            // name matches an existing constant.
            return BodyStyleModel(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                SideImageAlignmentType.valueOf(parcel.readString()!!)
            )
        }

        override fun newArray(size: Int): Array<BodyStyleModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BodyStyleModel> = Creator()
    }

}
