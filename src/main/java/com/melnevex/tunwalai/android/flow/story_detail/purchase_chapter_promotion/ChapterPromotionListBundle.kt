/*
 * Carries a story id between Android components as a Parcelable, written and read by hand as a
 * single string.
 */
package com.melnevex.tunwalai.android.flow.story_detail.purchase_chapter_promotion

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
data class ChapterPromotionListBundle(val storyId: String) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // createFromParcel must read fields in this same order, so a new field has to be written
        // here and read there in matching positions.
        dest.writeString(storyId)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ChapterPromotionListBundle> = object :
            Parcelable.Creator<ChapterPromotionListBundle> {
            // The !! throws if the parcel holds a null string, which writeToParcel does not
            // produce because storyId is a non-null String.
            override fun createFromParcel(parcel: Parcel): ChapterPromotionListBundle =
                ChapterPromotionListBundle(parcel.readString()!!)

            override fun newArray(size: Int): Array<ChapterPromotionListBundle?> = arrayOfNulls(size)
        }
    }
}
