/*
 * Carries a story's id, title, writer name, cover image URL and optional chapter count between
 * Android components as a Parcelable. It uses the same presence-flag encoding for the nullable
 * count.
 */
package com.melnevex.tunwalai.android.flow.story_detail.purchase_chapter_promotion

import android.os.Parcel
import android.os.Parcelable

data class PurchaseChapterPromotionBundle(
    val storyId: String?,
    val storyTitle: String?,
    val writerName: String?,
    val coverImageUrl: String?,
    val chapterCount: Int?,
) : Parcelable {
    /**
     * Reads the four strings and then the count flag in the order writeToParcel writes them.
     * Reordering either side shifts every field that follows.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(storyId)
        parcel.writeString(storyTitle)
        parcel.writeString(writerName)
        parcel.writeString(coverImageUrl)

        // A count of 0 is written as flag 1 followed by 0, so it comes back as 0 rather than null.
        if (chapterCount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(chapterCount)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PurchaseChapterPromotionBundle> {
        override fun createFromParcel(parcel: Parcel): PurchaseChapterPromotionBundle {
            return PurchaseChapterPromotionBundle(parcel)
        }

        override fun newArray(size: Int): Array<PurchaseChapterPromotionBundle?> {
            return arrayOfNulls(size)
        }
    }
}
