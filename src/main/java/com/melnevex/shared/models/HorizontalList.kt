/*
 * Makes a titled, linked list of CategorySubWidgetModel items Parcelable so it can pass through an
 * Android Parcel. writeToParcel and CREATOR.createFromParcel must handle the fields in the same
 * order: three strings, a null marker, then the size and each item.
 */
package com.melnevex.shared.models

import android.os.Parcel
import android.os.Parcelable

data class HorizontalList(var title: String? = null,
                          var subTitle: String? = null,
                          var linkUrl: String? = null,
                          var items: List<CategorySubWidgetModel>? = null) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(subTitle)
        parcel.writeString(linkUrl)
        val items = items
        // 0 marks a null list; otherwise 1, the size, then each item
        if (items == null) {
            parcel.writeInt(0)
            return
        }
        parcel.writeInt(1)
        parcel.writeInt(items.size)
        for (model in items) {
            model.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<HorizontalList> {
        override fun createFromParcel(parcel: Parcel): HorizontalList {
            val title = parcel.readString()
            val subTitle = parcel.readString()
            val linkUrl = parcel.readString()
            val items: ArrayList<CategorySubWidgetModel>?
            if (parcel.readInt() == 0) {
                items = null
            } else {
                val size = parcel.readInt()
                items = ArrayList(size)
                repeat(size) {
                    // Each item is rebuilt by CategorySubWidgetModel's own CREATOR, which must
                    // read exactly what model.writeToParcel wrote, or every later read shifts.
                    items.add(CategorySubWidgetModel.CREATOR.createFromParcel(parcel))
                }
            }
            return HorizontalList(title, subTitle, linkUrl, items)
        }

        override fun newArray(size: Int): Array<HorizontalList?> {
            return arrayOfNulls(size)
        }
    }


}
