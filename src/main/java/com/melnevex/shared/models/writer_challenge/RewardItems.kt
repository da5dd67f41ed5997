/*
 * Carries a reward entry between Android components as a Parcelable, writing its four fields to a
 * Parcel and rebuilding them through the CREATOR companion.
 */
package com.melnevex.shared.models.writer_challenge

import android.os.Parcel
import android.os.Parcelable

data class RewardItems(
    var itemSkuId: Long,
    var title: String,
    var imageUrl: String,
    var amountDisplay: String,
) : Parcelable {

    /**
     * The write order here (long, then three strings) must match the read order in
     * createFromParcel, or fields will be read into the wrong properties.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(itemSkuId)
        parcel.writeString(title)
        parcel.writeString(imageUrl)
        parcel.writeString(amountDisplay)
    }

    /**
     * Zero says the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds the creator through a static field named CREATOR, which this named companion
     * object supplies.
     */
    companion object CREATOR : Parcelable.Creator<RewardItems> {
        override fun createFromParcel(parcel: Parcel): RewardItems {
            // The non-null assertions throw if a string in the parcel is null.
            return RewardItems(
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<RewardItems?> {
            return arrayOfNulls(size)
        }
    }
}
