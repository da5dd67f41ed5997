/*
 * Carries a story id and an optional chapter count between Android components as a Parcelable. The
 * nullable count is written as a 0 or 1 presence flag, followed by the value only when the flag is
 * 1.
 */
package com.melnevex.tunwalai.android.flow.story_detail.purchase_chapter_promotion

import android.os.Parcel
import android.os.Parcelable

data class FreeChapterPromotionBundle(
    val storyId: String?,
    val chapterCount: Int?,
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(storyId)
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

    companion object CREATOR : Parcelable.Creator<FreeChapterPromotionBundle> {
        override fun createFromParcel(parcel: Parcel): FreeChapterPromotionBundle {
            return FreeChapterPromotionBundle(parcel)
        }

        override fun newArray(size: Int): Array<FreeChapterPromotionBundle?> {
            return arrayOfNulls(size)
        }
    }
}
