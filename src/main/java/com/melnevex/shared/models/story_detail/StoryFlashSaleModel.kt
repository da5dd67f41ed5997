/*
 * Holds a flash sale's chapter count, time window and display type, and writes it to an Android
 * Parcel and reads it back. writeToParcel and the Parcel constructor must keep the same field
 * order. Each nullable Int or enum is preceded by a 0 or 1 presence flag, and the two
 * OffsetDateTime values go through as Serializable.
 */
package com.melnevex.shared.models.story_detail

import android.os.Parcel
import android.os.Parcelable
import com.melnevex.shared.models.DisplayTypeFlashSale
import java.time.OffsetDateTime

data class StoryFlashSaleModel(
        val chapterCount: Int?,
        val startedAt: OffsetDateTime?,
        val endedAt: OffsetDateTime?,
        val type: DisplayTypeFlashSale? = DisplayTypeFlashSale.FREE,
) : Parcelable {
    constructor(parcel: Parcel) : this(
            if (parcel.readInt() == 0) null else parcel.readInt(),
            parcel.readSerializable() as OffsetDateTime?,
            parcel.readSerializable() as OffsetDateTime?,
            if (parcel.readInt() == 0) null else DisplayTypeFlashSale.valueOf(parcel.readString()!!)
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {

        if (chapterCount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(chapterCount)
        }
        parcel.writeSerializable(startedAt)
        parcel.writeSerializable(endedAt)

        if (type == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(type.name)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<StoryFlashSaleModel> {
        override fun createFromParcel(parcel: Parcel): StoryFlashSaleModel {
            return StoryFlashSaleModel(parcel)
        }

        override fun newArray(size: Int): Array<StoryFlashSaleModel?> {
            return arrayOfNulls(size)
        }
    }
}
