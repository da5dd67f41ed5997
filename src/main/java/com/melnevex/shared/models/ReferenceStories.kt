/*
 * Holds a story reference that Gson fills from JSON by the serialized names and that Android can
 * pass between components as a Parcelable. The Parcel constructor reads fields in the same order
 * writeToParcel writes them, and CREATOR builds each instance through that constructor.
 */
package com.melnevex.shared.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ReferenceStories(
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("imageUrl")
    val imageUrl: String? = null,
    @SerializedName("isImageAiGenerated")
    val isImageAiGenerated: Boolean = false,
) : Parcelable {
    /**
     * Reads must mirror writeToParcel exactly: adding or reordering a field on one side only
     * shifts every later value.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt() != 0
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(title)
        parcel.writeString(name)
        parcel.writeString(imageUrl)
        // The Boolean travels as an Int, 1 for true and 0 for false, and reading treats any
        // nonzero value as true.
        parcel.writeInt(if (isImageAiGenerated) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ReferenceStories> {
        override fun createFromParcel(parcel: Parcel): ReferenceStories {
            return ReferenceStories(parcel)
        }

        override fun newArray(size: Int): Array<ReferenceStories?> {
            return arrayOfNulls(size)
        }
    }
}
