/*
 * Chapter bookmark read from JSON by Gson through the @SerializedName keys and passed between
 * Android components as a Parcelable. writeToParcel and CREATOR.createFromParcel must handle the
 * same fields in the same order, because a parcel has no field names. The two nullable fields,
 * isComic and exclusiveType, each carry a 0/1 presence flag ahead of their value. Non-null
 * Booleans are written as 1 or 0. equals and hashCode are written out by hand over all eleven
 * constructor fields, so a field added to the constructor must also be added to both, and to the
 * parcel code.
 */
package com.melnevex.shared.models.novel

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.melnevex.shared.models.enums.ExclusiveType

data class StoryBookmarkModel(
    @SerializedName(value = "chapterId")
    val chapterId: Int,

    @SerializedName(value = "storyId")
    val storyId: Int,

    @SerializedName(value = "chapterTitle")
    val chapterTitle: String? = null,

    @SerializedName(value = "storyTitle")
    val storyTitle: String? = null,

    @SerializedName(value = "coverImageUrl")
    val coverImageUrl: String? = null,

    @SerializedName(value = "isStoryEnd")
    val isStoryEnd: Boolean = false,

    @SerializedName(value = "isGoldMedalStory")
    val isGoldMedalStory: Boolean = false,

    @SerializedName(value = "lastUpdate")
    val lastUpdate: String? = null,

    @SerializedName(value = "isComic")
    val isComic: Boolean? = false,

    @SerializedName(value = "isImageAiGenerated")
    val isImageAiGenerated: Boolean = false,

    @SerializedName(value = "exclusiveType")
    val exclusiveType: ExclusiveType? = ExclusiveType.NoneExclusive

) : Parcelable {

    /**
     * Field order here is the contract that createFromParcel reads back, so reordering or
     * inserting a write without the matching read shifts every later value.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(chapterId)
        parcel.writeInt(storyId)
        parcel.writeString(chapterTitle)
        parcel.writeString(storyTitle)
        parcel.writeString(coverImageUrl)
        parcel.writeInt(if (isStoryEnd) 1 else 0)
        parcel.writeInt(if (isGoldMedalStory) 1 else 0)
        parcel.writeString(lastUpdate)
        // The presence flag lets null survive the round trip: null writes [0], false writes [1,
        // 0], and true writes [1, 1].
        if (isComic == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isComic) 1 else 0)
        }
        parcel.writeInt(if (isImageAiGenerated) 1 else 0)

        // The enum goes by name, and the reader rebuilds it with ExclusiveType.valueOf, which
        // throws if that name matches no current constant.
        if ( exclusiveType == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(exclusiveType.name)
        }
    }

    /**
     * The parcel holds only ints and strings, with no file descriptors, so the return value is 0.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The class check runs before the cast below, so the cast cannot fail.
        if (javaClass != other?.javaClass) return false

        other as StoryBookmarkModel

        if (chapterId != other.chapterId) return false
        if (storyId != other.storyId) return false
        if (chapterTitle != other.chapterTitle) return false
        if (storyTitle != other.storyTitle) return false
        if (coverImageUrl != other.coverImageUrl) return false
        if (isStoryEnd != other.isStoryEnd) return false
        if (isGoldMedalStory != other.isGoldMedalStory) return false
        if (lastUpdate != other.lastUpdate) return false
        if (isComic != other.isComic) return false
        if (isImageAiGenerated != other.isImageAiGenerated) return false
        if (exclusiveType != other.exclusiveType) return false

        return true
    }

    override fun hashCode(): Int {
        // The usual 31-multiplier hash over exactly the fields equals compares, so equal objects
        // get equal hashes, and null fields add 0.
        var result = chapterId.hashCode()
        result = 31 * result +  storyId.hashCode()
        result = 31 * result + (chapterTitle?.hashCode() ?: 0)
        result = 31 * result + (storyTitle?.hashCode() ?: 0)
        result = 31 * result + (coverImageUrl?.hashCode() ?: 0)
        result = 31 * result +  isStoryEnd.hashCode()
        result = 31 * result +  isGoldMedalStory.hashCode()
        result = 31 * result + (lastUpdate?.hashCode() ?: 0)
        result = 31 * result + ( isComic?.hashCode() ?: 0)
        result = 31 * result + (isImageAiGenerated.hashCode())
        // exclusiveType is nullable, and Kotlin's Any?.hashCode extension gives 0 for null, the
        // same as the ?: 0 form above.
        result = 31 * result +  exclusiveType.hashCode()
        return result
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<StoryBookmarkModel> {
            override fun createFromParcel(parcel: Parcel): StoryBookmarkModel {
                // Named arguments are evaluated in the order written, so these reads follow
                // writeToParcel's sequence, and each flag read comes before its value read.
                return StoryBookmarkModel(
                    chapterId = parcel.readInt(),
                    storyId = parcel.readInt(),
                    chapterTitle = parcel.readString(),
                    storyTitle = parcel.readString(),
                    coverImageUrl = parcel.readString(),
                    isStoryEnd = parcel.readInt() != 0,
                    isGoldMedalStory = parcel.readInt() != 0,
                    lastUpdate = parcel.readString(),
                    isComic = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    isImageAiGenerated = parcel.readInt() != 0,
                    exclusiveType = if (parcel.readInt() != 0) ExclusiveType.valueOf(parcel.readString()!!) else null
                )
            }

            // Used when the framework builds typed arrays, and every slot starts as null.
            override fun newArray(size: Int): Array<StoryBookmarkModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
