/*
 * Holds an e-book's editable metadata as read by Gson from JSON, and lets it travel between
 * Android components as a Parcelable. The parcel constructor reads fields in exactly the order
 * writeToParcel writes them, so any field that is added, removed or reordered must change in both
 * places. A nullable value is preceded by an int flag (0 absent, 1 present), and a list is
 * preceded by its size. Chapters, categories and the house use Java serialization. The story
 * update time is parsed from updateAt when first needed and cached in a private field, and that
 * field is what gets parcelled.
 */
package com.melnevex.shared.models.ebook

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.melnevex.shared.models.enums.ExclusiveType
import com.melnevex.shared.models.writer.WriterStoryDetailCategoryInfo
import com.melnevex.shared.models.writer.WriterStoryDetailHouseInfo
import com.melnevex.shared.utils.DateUtils
import com.melnevex.tunwalai.android.kotlin.utcToZoneDefault

import java.time.OffsetDateTime

/**
 * Gson maps illustratorName from either "illustratorName" or "IllustratorName", and numberOfPage
 * from "numOfPage". Fields with defaults keep them only when built from Kotlin, not through the
 * parcel path.
 */
class EBookUpdateInfo(
    val groupId: Int,
    val id: Long,
    val title: String,
    val description: String,
    val coverImageUrl: String,
    val authorId: Int,
    val authorName: String,
    @SerializedName(value = "illustratorName", alternate = ["IllustratorName"])
    val illustratorName: String? = null,
    val authorImageUrl: String,
    val chapters: List<ChapterUpdateInfo>,
    val chapterCount: Int,
    val updateAt: String,
    val publishStatus: Int,
    val isPublish: Boolean,
    val isUnlockTunwalaiChapter: Boolean,
    val isCoinDiscount: Boolean,
    val fullPrice: PriceTierInfo,
    val publishAt: String?,
    var contentUpdateAt: String,
    val sampleChapterCount: Int,
    val flashSale: FlashSaleInfoResponse?,
    val nextAvailableFlashSale: String,
    val isNovelImport: Boolean,
    val storyId: Long?,
    @SerializedName(value = "numOfPage")
    val numberOfPage: Long?,
    val pageCount: Long?,
    val contentType: String?,
    val warningWords: List<String>?,
    storyUpdateTimeUtcDate: OffsetDateTime?,
    var isBan: Boolean = false,
    var searchTags: List<String>?,
    var hasPintoEbook: Boolean = false,
    @SerializedName("exclusiveType")
    val exclusiveType : ExclusiveType?,

    @SerializedName(value = "isImageAiGenerated")
    val isImageAiGenerated: Boolean? = null,

    @SerializedName(value = "categoryIds")
    val categoryIds: List<Int>? = null,

    @SerializedName("categories")
    val categories: List<WriterStoryDetailCategoryInfo>? = null,

    @SerializedName("house")
    val house: WriterStoryDetailHouseInfo? = null
) : Parcelable {

    // Starts from the constructor argument and stays null until the getter parses updateAt. The
    // fallback to the current time is never stored here, so it is computed again on each access
    // while parsing keeps failing.
    private var storyUpdateTimeUtcDateCache: OffsetDateTime? = storyUpdateTimeUtcDate

    // Parsed from updateAt on first access; falls back to the current time if parsing fails.
    val storyUpdateTimeUtcDate: OffsetDateTime get() {
        if (storyUpdateTimeUtcDateCache == null) storyUpdateTimeUtcDateCache = DateUtils.parseToDate(updateAt)
        return storyUpdateTimeUtcDateCache ?: OffsetDateTime.now().utcToZoneDefault
    }

    // Each read must match a write in writeToParcel at the same position. A `!!` here throws if a
    // value written as null reaches a non-null field.
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readLong(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString()!!,
        arrayListOf<ChapterUpdateInfo>().apply {
            // The chapter count is read first because the chapter list has no null flag, only a
            // size prefix.
            repeat(parcel.readInt()) {
                add(parcel.readSerializable() as ChapterUpdateInfo)
            }
        },
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        PriceTierInfo.CREATOR.createFromParcel(parcel),
        parcel.readString(),
        parcel.readString()!!,
        parcel.readInt(),
        if (parcel.readInt() == 0) null else FlashSaleInfoResponse.CREATOR.createFromParcel(parcel),
        parcel.readString()!!,
        parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcel.readLong(),
        if (parcel.readInt() == 0) null else parcel.readLong(),
        if (parcel.readInt() == 0) null else parcel.readLong(),
        parcel.readString(),
        parcel.createStringArrayList(),
        parcel.readSerializable() as OffsetDateTime?,
        parcel.readInt() != 0,
        parcel.createStringArrayList(),
        parcel.readInt() != 0,
        if(parcel.readInt() != 0) ExclusiveType.valueOf(parcel.readString()!!)
        else null,
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else {
            // The list [3, 7] arrives as 1, 2, 3, 7: the presence flag, which the outer condition
            // consumes, then the size, then each id.
            val categoryIds = arrayListOf<Int>()
            val size = parcel.readInt()
            repeat(size) { categoryIds += parcel.readInt() }
            categoryIds
        },
        if (parcel.readInt() == 0) null else {
            val categories = arrayListOf<WriterStoryDetailCategoryInfo>()
            val size = parcel.readInt()
            repeat(size) { categories.add(parcel.readSerializable() as WriterStoryDetailCategoryInfo) }
            categories
        },
        parcel.readSerializable() as WriterStoryDetailHouseInfo?,
    )

    // Nullable strings use writeString directly, because Parcel records a null string itself.
    // Nullable numbers, enums and Booleans need the explicit 0/1 flag.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(groupId)
        parcel.writeLong(id)
        parcel.writeString(title)
        parcel.writeString(description)
        parcel.writeString(coverImageUrl)
        parcel.writeInt(authorId)
        parcel.writeString(authorName)
        parcel.writeString(illustratorName)
        parcel.writeString(authorImageUrl)
        parcel.writeInt(chapters.size)
        chapters.forEach { chapterInfo -> parcel.writeSerializable(chapterInfo) }
        parcel.writeInt(chapterCount)
        parcel.writeString(updateAt)
        parcel.writeInt(publishStatus)
        parcel.writeInt(if (isPublish) 1 else 0)
        parcel.writeInt(if (isUnlockTunwalaiChapter) 1 else 0)
        parcel.writeInt(if (isCoinDiscount) 1 else 0)
        // No presence flag is written, so fullPrice's own writeToParcel and PriceTierInfo.CREATOR
        // must consume the same fields.
        fullPrice.writeToParcel(parcel, flags)
        parcel.writeString(publishAt)
        parcel.writeString(contentUpdateAt)
        parcel.writeInt(sampleChapterCount)
        // Writes flag 1 followed by the flash sale's own fields, or just 0 when there is none.
        if (flashSale == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            flashSale.writeToParcel(parcel, flags)
        }
        parcel.writeString(nextAvailableFlashSale)
        parcel.writeInt(if (isNovelImport) 1 else 0)
        if (storyId == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeLong(storyId)
        }
        if (numberOfPage == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeLong(numberOfPage)
        }
        if (pageCount == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeLong(pageCount)
        }
        parcel.writeString(contentType)
        parcel.writeStringList(warningWords)
        // Writes the cache rather than the getter, so a time never parsed crosses as null and is
        // parsed again on the other side.
        parcel.writeSerializable(storyUpdateTimeUtcDateCache)
        parcel.writeInt(if (isBan) 1 else 0)
        parcel.writeStringList(searchTags)
        parcel.writeInt(if (hasPintoEbook) 1 else 0)
        // The enum travels by constant name, and valueOf on the reading side throws if no constant
        // has that name.
        if(exclusiveType == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeString(exclusiveType.name)
        }
        // Encoded as true → 1, 1; false → 1, 0; null → 0.
        if (isImageAiGenerated == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(if (isImageAiGenerated) 1 else 0)
        }
        // Flag, size, then each id, matching the reader's three-step read.
        if (categoryIds == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(categoryIds.size)
            categoryIds.forEach(parcel::writeInt)
        }
        if (categories == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(categories.size)
            categories.forEach(parcel::writeSerializable)
        }
        // No flag is written, because writeSerializable and readSerializable carry null
        // themselves.
        parcel.writeSerializable(house)
    }

    // Returns 0 because no file descriptors are written into the parcel.
    override fun describeContents(): Int {
        return 0
    }

    // Android looks up a static field named CREATOR to rebuild the object, and naming the
    // companion object CREATOR provides that field.
    companion object CREATOR : Parcelable.Creator<EBookUpdateInfo> {
        override fun createFromParcel(parcel: Parcel): EBookUpdateInfo {
            return EBookUpdateInfo(parcel)
        }

        /**
         * Returns a null-filled array of the requested size for Parcel to fill.
         */
        override fun newArray(size: Int): Array<EBookUpdateInfo?> {
            return arrayOfNulls(size)
        }
    }
}
