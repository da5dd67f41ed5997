/*
 * Holds a flash sale's time window, display type and chapter list, filled from JSON and parcelled
 * for passing between Android components. After a presence flag and a count, each chapter is
 * written by its own FlashSaleChapterModel.writeToParcel. createFromParcel reads that count and
 * calls the chapter CREATOR that many times, so both sides share one layout.
 */
package com.melnevex.shared.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.util.ArrayList

data class FlashSaleResponseModel (
    @SerializedName("startedAt")
    val startedAt: String? = "",
    @SerializedName("endedAt")
    val endedAt: String? = "",
    @SerializedName("type")
    val type: DisplayTypeFlashSale? = DisplayTypeFlashSale.FREE,
    @SerializedName("chapters")
    val chapters: List<FlashSaleChapterModel>? = null) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(startedAt)
        dest.writeString(endedAt)
        if (type == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(type.name)
        }
        if (chapters == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(chapters.size)
            // Each chapter writes itself inline into the same parcel with no per-item flag, since
            // the list holds non-null items.
            chapters.forEach { it.writeToParcel(dest,flags)}
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FlashSaleResponseModel> {
        override fun createFromParcel(parcel: Parcel): FlashSaleResponseModel {
            val startedAt = parcel.readString()
            val endedAt = parcel.readString()
            // valueOf rebuilds the type from its name and throws on an unknown name.
            val type = if (parcel.readInt() == 0) null else DisplayTypeFlashSale.valueOf(parcel.readString()!!)
            var chapters: ArrayList<FlashSaleChapterModel>? = null
            // Presence flag, then item count, then each chapter
            if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                // The list is presized to the count read, and an empty list comes back as flag 1
                // with size 0, not as null.
                chapters = ArrayList(size)
                for (i in 0 until size) {
                    chapters.add(FlashSaleChapterModel.CREATOR.createFromParcel(parcel))
                }
            }
            return FlashSaleResponseModel(startedAt, endedAt, type, chapters)
        }

        override fun newArray(size: Int): Array<FlashSaleResponseModel?> {
            return arrayOfNulls(size)
        }
    }
}
