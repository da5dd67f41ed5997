/*
 * Holds a story's id, title and image URL plus an optional list of chapter rewards, written to and
 * read from a Parcel. The chapter list is encoded as a presence flag, then a count, then each
 * chapter's own parcel data. This lets null and empty lists stay distinct.
 */
package com.melnevex.shared.models.inventory

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable

data class InventoryRewardModel(
    var storyId: Int,
    var storyTitle: String,
    var storyImageUrl: String,
    var chapters: List<ChapterInventoryRewardModel>?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<InventoryRewardModel> {
        override fun createFromParcel(parcel: Parcel): InventoryRewardModel {
            val _storyId = parcel.readInt()
            val _storyTitle = parcel.readString()!!
            val _storyImageUrl = parcel.readString()!!
            var _chapters: ArrayList<ChapterInventoryRewardModel>? =
                null

            // A 0 flag leaves _chapters null. Any other value means a count and that many chapters
            // follow.
            val isNotNull = parcel.readInt()
            if (isNotNull != 0) {
                val list = parcel.readInt()
                _chapters = ArrayList(list)
                for (i in 0 until list) {
                    // parcelize's parcelableCreator finds the chapter type's CREATOR, which reads
                    // one chapter at the current position.
                    val model = parcelableCreator<ChapterInventoryRewardModel>().createFromParcel(parcel)
                    _chapters.add(model)
                }
            }

            return InventoryRewardModel(_storyId, _storyTitle, _storyImageUrl, _chapters)
        }

        override fun newArray(size: Int): Array<InventoryRewardModel?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(this.storyId)
        parcel.writeString(this.storyTitle)
        parcel.writeString(this.storyImageUrl)

        // Examples: null writes [0]. An empty list writes [1, 0] and reads back as an empty list.
        // Two chapters write [1, 2] followed by both chapters' data.
        if (this.chapters == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(this.chapters!!.size)
            for (chapter in this.chapters!!) {
                chapter.writeToParcel(parcel, flags)
            }
        }
    }
}
