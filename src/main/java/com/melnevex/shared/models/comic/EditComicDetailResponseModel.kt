/*
 * Holds the detail of one comic as decoded from JSON by Gson, with each property bound to its JSON
 * key through @SerializedName. Besides scalar fields, it carries nested category, house and
 * segment info types and a list of tag strings. It has no behaviour of its own, so what callers
 * see depends only on the JSON and on the defaults below. The firstPublishedAt and illustratorName
 * keys are read under more than one spelling.
 */
package com.melnevex.shared.models.comic

import com.google.gson.annotations.SerializedName
import com.melnevex.shared.models.enums.ExclusiveType
import com.melnevex.shared.models.novel.GodSegmentInfo
import com.melnevex.shared.models.writer.WriterStoryDetailCategoryInfo
import com.melnevex.shared.models.writer.WriterStoryDetailHouseInfo

/**
 * Every constructor parameter has a default, so Kotlin also generates a no-argument constructor.
 * Gson can build the object through it, which lets a key that is absent from the JSON keep its
 * default here, for example allowTip stays true and tags stays empty. For the alternate names,
 * Gson accepts any listed spelling when reading but writes only the value name, so serializing
 * gives "firstPublishedAt" and "illustratorName".
 */
data class EditComicDetailResponseModel(
    @SerializedName("comicReaderType") val comicReaderType: Int = 0,
    @SerializedName("coverImageUrl") val coverImageUrl: String = "",
    @SerializedName("exclusiveType") val exclusiveType: ExclusiveType? = ExclusiveType.NoneExclusive,
    @SerializedName("groupId") val groupId: Int = 0,
    @SerializedName("categoryIds") val categoryIds: List<Int>? = null,
    @SerializedName("categories") val categories: List<WriterStoryDetailCategoryInfo>? = null,
    @SerializedName("house") val house: WriterStoryDetailHouseInfo? = null,
    @SerializedName("groupName") val groupName: String = "",
    @SerializedName("hasImport") val hasImport: Boolean = false,
    @SerializedName("hasPaidChapter") val hasPaidChapter: Boolean = false,
    @SerializedName("id") val id: Int = 0,
    @SerializedName("isAllowComment") val isAllowComment: Boolean = false,
    @SerializedName("allowTip") val allowTip: Boolean = true,
    @SerializedName("isClosingPurchase") val isClosingPurchase: Boolean = false,
    @SerializedName("isEnableUnlocker") val isEnableUnlocker: Boolean = false,
    @SerializedName("isEnd") val isEnd: Boolean = false,
    @SerializedName("isMatureContent") val isMatureContent: Boolean = false,
    @SerializedName("latestPromoteDateTime") val latestPromoteDateTime: String? = null,
    @SerializedName("packageDiscount") val packageDiscount: Int = 0,
    @SerializedName("segmentDetail") val segmentDetail: List<GodSegmentInfo>? = null,
    @SerializedName("status") val status: Int = 0,
    @SerializedName("storyType") val storyType: String = "",
    @SerializedName("synopsis") val synopsis: String = "",
    @SerializedName("tags") val tags: List<String> = emptyList(),
    @SerializedName("title") val title: String = "",
    // The server sends this key under several spellings
    @SerializedName(value = "firstPublishedAt", alternate = ["FirstPublishedAt", "firstPublishAt", "FirstPublishAt"])
    val firstPublishedAt: String = "",
    @SerializedName("updatedAt") val updatedAt: String = "",
    @SerializedName("warningWords") val warningWords: List<String> = emptyList(),
    @SerializedName("writerId") val writerId: Int = 0,
    @SerializedName("writerName") val writerName: String = "",
    @SerializedName(value = "illustratorName", alternate = ["IllustratorName"])
    val illustratorName: String = "",
    @SerializedName("isImageAiGenerated") val isImageAiGenerated: Boolean = false,
    @SerializedName("writerMelnevexNumericId") val writerMelnevexNumericId: Int = 0
)
