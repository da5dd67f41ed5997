/*
 * Holds an event's reward items and the user's inventory fragment items, and writes both to an
 * Android Parcel by hand. writeToParcel stores each list as a count followed by its elements, and
 * CREATOR reads them back in that same order.
 */
package com.melnevex.shared.models.writer_challenge

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class EventItemsResponseModel(
    @SerializedName("rewardItems")
    var rewardItems: List<ItemsModel>,
    @SerializedName("userInventoryFragmentItems")
    var userInventoryFragmentItems: List<FragmentItem>
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<EventItemsResponseModel> {
        override fun createFromParcel(parcel: Parcel): EventItemsResponseModel {
            val rewardItems = mutableListOf<ItemsModel>()
            // Reads the count, then that many items: a count of 2 takes two ItemsModel records
            // before the fragment count is read.
            repeat(parcel.readInt()) {
                rewardItems.add(ItemsModel.CREATOR.createFromParcel(parcel))
            }
            val fragment = mutableListOf<FragmentItem>()
            repeat(parcel.readInt()) {
                // Uses FragmentItem's own parcel creator, which must match the layout its
                // writeToParcel produces.
                fragment.add(parcelableCreator<FragmentItem>().createFromParcel(parcel))
            }
            return EventItemsResponseModel(rewardItems, fragment)
        }

        override fun newArray(size: Int): Array<EventItemsResponseModel?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeInt(rewardItems.size)
            rewardItems.forEach {
                it.writeToParcel(this, flags)
            }
            writeInt(userInventoryFragmentItems.size)
            userInventoryFragmentItems.forEach {
                it.writeToParcel(this, flags)
            }
        }
    }
}
