/*
 * Describes one comic image by URL, pixel size and optional local path, and makes it Parcelable by
 * writing and reading these four fields in one fixed order.
 */
package com.melnevex.shared.models.comic

import android.os.Parcel
import android.os.Parcelable

data class ComicContent(
    val imageUrl: String,
    val width: Int,
    val height: Int,
    var localImagePath: String? = null
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(imageUrl)
        dest.writeInt(width)
        dest.writeInt(height)
        dest.writeString(localImagePath)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ComicContent> {
            // Fields are read back in the order writeToParcel wrote them, and the !! holds because
            // imageUrl is always a non-null String when written.
            override fun createFromParcel(parcel: Parcel) = ComicContent(
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()
            )

            override fun newArray(size: Int) = arrayOfNulls<ComicContent?>(size)
        }
    }
}
