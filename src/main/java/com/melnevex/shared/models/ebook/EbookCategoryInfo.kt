/*
 * Describes one ebook entry as received in JSON: its text and image metadata, author, purchase
 * state, base price with an optional flash sale, size and engagement counts, rating, publish
 * times, and optional exclusivity, categories and house. Gson fills each property from the JSON
 * key named in its @SerializedName annotation, and the class holds data only, with no behavior.
 */
package com.melnevex.shared.models.ebook

import com.google.gson.annotations.SerializedName
import com.melnevex.shared.models.enums.DisplayContentType
import com.melnevex.shared.models.enums.ExclusiveType
import com.melnevex.shared.models.writer.WriterStoryDetailCategoryInfo
import com.melnevex.shared.models.writer.WriterStoryDetailHouseInfo

data class EbookCategoryInfo(
    @SerializedName("id")
    val id: Int,
    @SerializedName("title")
    val title: String,
    @SerializedName("description")
    val description: String,
    @SerializedName("coverImageUrl")
    val coverImageUrl: String,
    @SerializedName("isImageAiGenerated")
    val isImageAiGenerated: Boolean = false,
    @SerializedName("authorId")
    val authorId: Int,
    @SerializedName("authorName")
    val authorName: String,
    @SerializedName("authorImageUrl")
    val authorImageUrl: String,
    @SerializedName("isPurchased")
    val isPurchased: Boolean,
    @SerializedName("tag")
    val tag: String,
    @SerializedName("fullPrice")
    val fullPrice: PriceTierInfo,
    @SerializedName("flashSale")
    val flashSale: FlashSaleInfoResponse?,
    @SerializedName("chapterCount")
    val chapterCount: Int,
    @SerializedName("size")
    val size: Int,
    @SerializedName("downloadCount")
    val downloadCount: Int,
    @SerializedName("reviewCount")
    val reviewCount: Int,
    @SerializedName("rating")
    val rating: Float,
    @SerializedName("groupId")
    val groupId: Int,
    @SerializedName("sampleChapterCount")
    val sampleChapterCount: Int,
    @SerializedName("publishAt")
    val publishAt: String,
    @SerializedName("firstPublishAt")
    val firstPublishAt: String,
    @SerializedName("exclusiveType")
    val exclusiveType: ExclusiveType? = ExclusiveType.NoneExclusive,
    val displayContentType: DisplayContentType? = DisplayContentType.Ebook,
    @SerializedName("categories")
    val categories: List<WriterStoryDetailCategoryInfo>? = null,
    @SerializedName("house")
    val house: WriterStoryDetailHouseInfo? = null
)
