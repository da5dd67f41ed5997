/*
 * Holds one ebook entry of a store front listing as decoded from JSON by Gson, with each property
 * bound to the key named in its SerializedName annotation. Counts, flags, rating, exclusivity and
 * the flash sale and full price objects are nullable, so an absent or null key leaves them null
 * instead of failing.
 */
package com.melnevex.shared.models.profile

import com.google.gson.annotations.SerializedName
import com.melnevex.shared.models.ebook.FlashSaleInfoResponse
import com.melnevex.shared.models.ebook.PriceTierInfo
import com.melnevex.shared.models.enums.ExclusiveType
import com.melnevex.shared.models.writer.WriterStoryDetailCategoryInfo
import com.melnevex.shared.models.writer.WriterStoryDetailHouseInfo

/**
 * Only itemId, categoryId and isImageAiGenerated have non-nullable types; the last three
 * properties carry defaults, so Kotlin callers may leave them out, and being a data class gives
 * value equality and copy over every property.
 */
data class StoreFrontEbookItem(
    @SerializedName("itemId")
    val itemId: Int,

    @SerializedName("itemName")
    val itemName: String?,

    @SerializedName("imageUrl")
    val imageUrl: String?,

    @SerializedName("linkUrl")
    val linkUrl: String?,

    @SerializedName("categoryId")
    val categoryId: Int,

    @SerializedName("categoryName")
    val categoryName: String?,

    @SerializedName("viewCount")
    val viewCount: Int?,

    @SerializedName("likeCount")
    val likeCount: Int?,

    @SerializedName("chapterCount")
    val chapterCount: Int?,

    @SerializedName("commentCount")
    val commentCount: Int?,

    @SerializedName("reviewCount")
    val reviewCount: Int?,

    @SerializedName("isEnd")
    val isEnd: Boolean?,

    @SerializedName("downloadCount")
    val downloadCount: Int?,

    @SerializedName("flashSale")
    val flashSale: FlashSaleInfoResponse?,

    @SerializedName("fullPrice")
    val fullPrice: PriceTierInfo?,

    @SerializedName("exclusiveType")
    val exclusiveType: ExclusiveType?,

    @SerializedName("coinCount")
    val coinCount: Int?,

    @SerializedName("starCount")
    val starCount: Int?,

    @SerializedName("rating")
    val rating: Float?,

    @SerializedName("isImageAiGenerated")
    val isImageAiGenerated: Boolean = false,

    @SerializedName("categories")
    val categories: List<WriterStoryDetailCategoryInfo>? = null,

    @SerializedName("house")
    val house: WriterStoryDetailHouseInfo? = null,
)
