/*
 * Holds one bookmarked chapter for the home screen and moves it across Android Parcels.
 * writeToParcel writes the fields in a fixed order, and Creator.createFromParcel reads them back
 * in that same order, so the two must always be changed together. Nullable enum, Int and Double
 * fields are sent as a 0/1 presence flag, followed by the value only when the flag is 1.
 */
package com.melnevex.shared.models.home

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.melnevex.shared.models.enums.ExclusiveType

data class HomeBookmarkModel(
    val chapterId: String?,
    val storyId: String?,
    val chapterTitle: String? = null,
    val storyTitle: String? = null,
    val coverImageUrl: String? = null,
    val isStoryEnd: Boolean = false,
    val isGoldMedalStory: Boolean = false,
    val lastUpdate: String? = null,
    val storyType: StoryType = StoryType.NOVEL,
    val exclusiveType: ExclusiveType? = ExclusiveType.NoneExclusive,
    val writerId: String? = null,
    val categoryId: Int? = null,
    val readProgress: Double? = null,
    @SerializedName("isImageAiGenerated")
    val isImageAiGenerated: Boolean = false,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(chapterId)
        parcel.writeString(storyId)
        parcel.writeString(chapterTitle)
        parcel.writeString(storyTitle)
        parcel.writeString(coverImageUrl)
        // Booleans are written as ints, and the reader treats any nonzero value as true.
        parcel.writeInt(if (isStoryEnd) 1 else 0)
        parcel.writeInt(if (isGoldMedalStory) 1 else 0)
        parcel.writeString(lastUpdate)
        // storyType cannot be null, so its name is written with no flag and read back with
        // StoryType.valueOf.
        parcel.writeString(storyType.name)
        // When exclusiveType is null, only 0 is written, and the reader returns null without
        // reading a string.
        parcel.writeInt(exclusiveType?.let { 1 } ?: 0)
        if (exclusiveType != null) parcel.writeString(exclusiveType.name)
        parcel.writeString(writerId)
        parcel.writeInt(categoryId?.let { 1 } ?: 0)
        if (categoryId != null) parcel.writeInt(categoryId)
        parcel.writeInt(readProgress?.let { 1 } ?: 0)
        if (readProgress != null) parcel.writeDouble(readProgress)
        parcel.writeInt(if (isImageAiGenerated) 1 else 0)
    }

    class Creator : Parcelable.Creator<HomeBookmarkModel> {
        override fun createFromParcel(parcel: Parcel): HomeBookmarkModel {
            // The arguments are positional and follow the write order in writeToParcel, so one
            // read out of place shifts every field after it.
            return HomeBookmarkModel(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readString(),
                StoryType.valueOf(parcel.readString()!!),
                if (parcel.readInt() == 0) null else ExclusiveType.valueOf(parcel.readString()!!),
                parcel.readString(),
                // Nullable values are preceded by a presence flag
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                parcel.readInt() != 0,
            )
        }

        override fun newArray(size: Int): Array<HomeBookmarkModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HomeBookmarkModel> = Creator()
    }
}
