/*
 * Holds a reward entry's title, image URL and amount, written to a Parcel as two strings and an
 * Int. It is read back in the same order.
 */
package com.melnevex.shared.models.inventory

import android.os.Parcel
import android.os.Parcelable

data class InventoryRewardItem(
    val title: String,
    val imageUrl: String,
    val amount: Int
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<InventoryRewardItem> {
        /**
         * Reads fields in the order writeToParcel wrote them. The !! calls throw if a null string
         * was stored.
         */
        override fun createFromParcel(parcel: Parcel): InventoryRewardItem {
            return InventoryRewardItem(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<InventoryRewardItem?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(imageUrl)
        parcel.writeInt(amount)
    }
}
