/*
 * Passes a tab's title, optional CategorySubWidgetModel items, seq, type and linkUrl between
 * Android components as a Parcelable. The list sits second in the stream, so its marker and all
 * its items must be consumed before seq, type and linkUrl are read.
 */
package com.melnevex.shared.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class NewRankTabsModel(
    var title: String? = null,
    var items: List<CategorySubWidgetModel>? = null,
    var seq: Int = 0,
    var type: Int = 0,
    var linkUrl: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        // A 0 marks a null list, a 1 is followed by the size and the items
        val items = items
        if (items == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(items.size)
            for (item in items) {
                item.writeToParcel(parcel, flags)
            }
        }
        parcel.writeInt(seq)
        parcel.writeInt(type)
        parcel.writeString(linkUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NewRankTabsModel> {
        override fun createFromParcel(parcel: Parcel): NewRankTabsModel {
            val title = parcel.readString()
            // A null list reads only the 0 marker and goes straight on to seq. An empty list reads
            // 1, then 0, and gives an empty ArrayList, not null.
            val items: ArrayList<CategorySubWidgetModel>?
            if (parcel.readInt() == 0) {
                items = null
            } else {
                val size = parcel.readInt()
                items = ArrayList(size)
                for (i in 0 until size) {
                    items.add(CategorySubWidgetModel.CREATOR.createFromParcel(parcel))
                }
            }
            val seq = parcel.readInt()
            val type = parcel.readInt()
            val linkUrl = parcel.readString()
            return NewRankTabsModel(title, items, seq, type, linkUrl)
        }

        override fun newArray(size: Int): Array<NewRankTabsModel?> {
            return arrayOfNulls(size)
        }
    }
}
