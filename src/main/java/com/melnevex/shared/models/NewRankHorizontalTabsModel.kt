/*
 * Passes a tab's title, seq and optional HorizontalList entries between Android components as a
 * Parcelable. Each nested item is written by its own writeToParcel and read back through
 * HorizontalList.CREATOR, so this format depends on theirs matching too.
 */
package com.melnevex.shared.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class NewRankHorizontalTabsModel(
    var title: String? = null,
    var seq: Int = 0,
    var horizontalList: List<HorizontalList>? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeInt(seq)
        // A 0 marks a null list, a 1 is followed by the size and the items
        val horizontalList = horizontalList
        if (horizontalList == null) {
            parcel.writeInt(0)
            // Returning early is only correct because the list is the last field. A field added
            // after it would be skipped whenever the list is null.
            return
        }
        parcel.writeInt(1)
        parcel.writeInt(horizontalList.size)
        for (item in horizontalList) {
            item.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NewRankHorizontalTabsModel> {
        override fun createFromParcel(parcel: Parcel): NewRankHorizontalTabsModel {
            val title = parcel.readString()
            val seq = parcel.readInt()
            val horizontalList: ArrayList<HorizontalList>?
            if (parcel.readInt() == 0) {
                horizontalList = null
            } else {
                val size = parcel.readInt()
                horizontalList = ArrayList(size)
                // Reads exactly as many items as were written. For example, marker 1 and size 2
                // lead to two nested reads, and each one advances the Parcel past one item.
                for (i in 0 until size) {
                    horizontalList.add(HorizontalList.CREATOR.createFromParcel(parcel))
                }
            }
            return NewRankHorizontalTabsModel(title, seq, horizontalList)
        }

        override fun newArray(size: Int): Array<NewRankHorizontalTabsModel?> {
            return arrayOfNulls(size)
        }
    }
}
