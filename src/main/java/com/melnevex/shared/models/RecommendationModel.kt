/*
 * Holds one recommended story entry and lets it be passed between Android components as a
 * Parcelable. The update-date getter formats the raw update string once and caches the result in
 * displayDateText, and the drawable getters choose icons from the comic and gold-medal flags.
 * writeToParcel and Creator.createFromParcel must keep the same field order, with a 0/1 int
 * written before each nullable field so the reader knows whether a value follows. The companion's
 * CREATOR is the field Android uses to rebuild instances.
 */
package com.melnevex.shared.models

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.DrawableRes
import com.melnevex.shared.models.enums.ExclusiveType
import com.melnevex.shared.utils.DateUtils

data class RecommendationModel(
    val id: Int,
    val imageUrl: String,
    val name: String,
    val groupId: Int,
    val categoryName: String?,
    val isNew: Boolean,
    val totalStoryNumChapter: Int? = 0,
    val update: String? = "",
    val statistics: StatisticModel? = null,
    val writer: MemberModel? = null,
    val isGoldMedalStory: Boolean,
    val isEnd: Boolean,
    val isCoin: Boolean,
    val isKey: Boolean,
    val isKeyCountDown: Boolean,
    val isNovel: Boolean,
    val isChat: Boolean,
    var isFavorite: Boolean,
    private var displayDateText: String? = "",
    var isComic: Boolean,
    var exclusiveType: ExclusiveType?,
    var flashSale: DataPromotionModel? = null
) : Parcelable {

    fun getUpdateDate(context: Context): String {
        return getDisplayDateText(context)
    }

    /**
     * Returns "-" when update is null or blank; otherwise it formats update on the first call and
     * keeps the text in displayDateText, so later calls skip formatting; if the formatter yields
     * null or blank text, "" is returned and the next call formats again.
     */
    private fun getDisplayDateText(context: Context): String =
        when {
            update.isNullOrBlank() -> "-"
            displayDateText.isNullOrBlank() -> {
                displayDateText = DateUtils.formatDurationDisplay(context, update)
                displayDateText ?: ""
            }
            else -> displayDateText ?: ""
        }

    @DrawableRes
    fun getContentTypeDrawableRes(): Int =
        when {
            isComic -> R.drawable.ic_type_comic
            else -> R.drawable.ic_type_novel
        }

    /**
     * Returns 0 for "no icon" when the story is not gold medal or is a comic, so callers must
     * treat 0 as absent.
     */
    @DrawableRes
    fun getGoldMedalDrawableRes(): Int =
        when {
            isGoldMedalStory && !isComic -> R.drawable.ic_gold_medal_story
            else -> 0
        }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(imageUrl)
        parcel.writeString(name)
        parcel.writeInt(groupId)
        parcel.writeString(categoryName)
        parcel.writeInt(if (isNew) 1 else 0)

        // A presence flag comes first, so null writes one int 0, while 12 writes 1 followed by 12.
        if (totalStoryNumChapter == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(totalStoryNumChapter)
        }

        // writeString accepts null directly, so update and categoryName need no separate flag.
        parcel.writeString(update)

        if (statistics == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Nested models write their fields inline here, and the reader must use the matching
            // CREATOR at the same position.
            statistics.writeToParcel(parcel, flags)
        }
        if (writer == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            writer.writeToParcel(parcel, flags)
        }
        parcel.writeInt(if (isGoldMedalStory) 1 else 0)
        parcel.writeInt(if (isEnd) 1 else 0)
        parcel.writeInt(if (isCoin) 1 else 0)
        parcel.writeInt(if (isKey) 1 else 0)
        parcel.writeInt(if (isKeyCountDown) 1 else 0)
        parcel.writeInt(if (isNovel) 1 else 0)
        parcel.writeInt(if (isChat) 1 else 0)
        parcel.writeInt(if (isFavorite) 1 else 0)
        // The cached display text travels too, so the receiving side can reuse it without
        // formatting again.
        parcel.writeString(displayDateText)
        parcel.writeInt(if (isComic) 1 else 0)

        // Enum is written by name, preceded by a presence flag
        val exclusiveType = exclusiveType
        if (exclusiveType == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The reader calls ExclusiveType.valueOf on this name, which throws if no constant has
            // that name.
            parcel.writeString(exclusiveType.name)
        }
        // Copying the mutable property into a local lets Kotlin smart-cast it to non-null below.
        val flashSale = flashSale
        if (flashSale == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            flashSale.writeToParcel(parcel, flags)
        }
    }

    /**
     * 0 declares that no file descriptors are written.
     */
    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<RecommendationModel> {
        /**
         * Arguments are read by position in exactly the write order; each flag int is read first
         * and the value only when it is nonzero, and the !! on imageUrl and name throws if those
         * strings come back null.
         */
        override fun createFromParcel(parcel: Parcel): RecommendationModel = RecommendationModel(
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readString(),
            parcel.readInt() != 0,
            if (parcel.readInt() != 0) parcel.readInt() else null,
            parcel.readString(),
            if (parcel.readInt() != 0) StatisticModel.CREATOR.createFromParcel(parcel) else null,
            if (parcel.readInt() != 0) MemberModel.CREATOR.createFromParcel(parcel) else null,
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readString(),
            parcel.readInt() != 0,
            if (parcel.readInt() != 0) ExclusiveType.valueOf(parcel.readString()!!) else null,
            if (parcel.readInt() != 0) DataPromotionModel.CREATOR.createFromParcel(parcel) else null
        )

        override fun newArray(size: Int): Array<RecommendationModel?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RecommendationModel> = Creator()
    }
}
