/*
 * Holds one inventory item's fields and lets Android pass it between components through a Parcel.
 * writeToParcel writes the fields in a fixed order, and the nested Creator reads them back in that
 * same order, storing booleans as 1 or 0 ints. CREATOR exposes that Creator where the Parcelable
 * contract looks for it.
 */
package com.melnevex.shared.models.v2.inventory

import android.os.Parcel
import android.os.Parcelable

data class InventoryItemModel(
        var itemId: Int = -1,
        var title: String = "",
        var itemTypeId: Int = 0,
        var expiredDate: String? = "",
        var stackCount: Int = 0,
        var amount: Int = 0,
        var canUse: Boolean = false,
        var isExpired: Boolean = false,
        var imageUrl: String = ""
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order here must match the read order in createFromParcel exactly; adding or moving
     * a field means changing both, or every later value is read into the wrong property.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(itemId)
        dest.writeString(title)
        dest.writeInt(itemTypeId)
        dest.writeString(expiredDate)
        dest.writeInt(stackCount)
        dest.writeInt(amount)
        dest.writeInt(if (canUse) 1 else 0)
        dest.writeInt(if (isExpired) 1 else 0)
        dest.writeString(imageUrl)
    }

    class Creator : Parcelable.Creator<InventoryItemModel> {
        override fun createFromParcel(source: Parcel): InventoryItemModel {
            // title and imageUrl are written from non-null Strings, so the forced unwrap holds for
            // parcels written by writeToParcel, while expiredDate stays nullable.
            return InventoryItemModel(source.readInt(), source.readString()!!,
                    source.readInt(), source.readString(), source.readInt(), source.readInt(),
                    source.readInt() != 0, source.readInt() != 0, source.readString()!!)
        }

        override fun newArray(size: Int): Array<InventoryItemModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InventoryItemModel> = Creator()
    }
}
