/*
 * Holds one inventory item's detail, its status flags and its reward so it can be passed through
 * an Android Parcel. writeToParcel writes the fields in a fixed order, with each Boolean stored as
 * an Int of 1 or 0, and finishes with the nested reward. createFromParcel reads them back in
 * exactly that order, so any field added, removed or reordered must change in both methods
 * together.
 */
package com.melnevex.shared.models.inventory

import android.os.Parcel
import android.os.Parcelable

data class InventoryItemDetailModel(
    var errorMessage: String,
    var isSuccess: Boolean,
    var itemId: Int,
    var typeId: Int,
    var title: String,
    var detail: String,
    var imageUrl: String,
    var remark: String,
    var amount: Int,
    var canUse: Boolean,
    var expiredAt: String?,
    var isExpired: Boolean,
    var isFragmentRedemption: Boolean,
    var reward: InventoryRewardModel
) : Parcelable {
    /**
     * Returning 0 declares that no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<InventoryItemDetailModel> {
        override fun createFromParcel(parcel: Parcel): InventoryItemDetailModel {
            // Arguments are read positionally, matching writeToParcel. Booleans come back as
            // readInt() != 0, so a stored 1 gives true. The non-null String fields use !!, which
            // throws if the slot read holds null. Only expiredAt is read without !!, because it is
            // nullable.
            return InventoryItemDetailModel(
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                InventoryRewardModel.createFromParcel(parcel)
            )
        }

        /**
         * Gives an array of nulls of the requested size, as Parcelable.Creator expects.
         */
        override fun newArray(size: Int): Array<InventoryItemDetailModel?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // One variable is reused for all four flags, each converted to 1 or 0 just before its
        // writeInt.
        var boolByte: Byte
        parcel.writeString(this.errorMessage)
        boolByte = if (this.isSuccess)
            1
        else
            0
        parcel.writeInt((boolByte).toInt())
        parcel.writeInt(this.itemId)
        parcel.writeInt(this.typeId)
        parcel.writeString(this.title)
        parcel.writeString(this.detail)
        parcel.writeString(this.imageUrl)
        parcel.writeString(this.remark)
        parcel.writeInt(this.amount)
        boolByte = if (this.canUse)
            1
        else
            0
        parcel.writeInt((boolByte).toInt())
        // writeString accepts null, so a missing expiry round-trips as null.
        parcel.writeString(this.expiredAt)
        boolByte = if (this.isExpired)
            1
        else
            0
        parcel.writeInt((boolByte).toInt())
        boolByte = if (this.isFragmentRedemption)
            1
        else
            0
        parcel.writeInt((boolByte).toInt())
        // The reward is written last, so its own layout follows the item's fields, where
        // createFromParcel reads it.
        this.reward.writeToParcel(parcel, flags)
    }
}
