/*
 * Holds one story entry as read from JSON, with each property bound to its key by SerializedName,
 * so the Kotlin names can change without changing the wire format. Counts, rating and flags are
 * nullable, so a key that is absent or null stays distinct from zero.
 */
package com.melnevex.shared.models.profile

import com.google.gson.annotations.SerializedName
import com.melnevex.shared.models.DataPromotionModel
import com.melnevex.shared.models.enums.ExclusiveType
import com.melnevex.shared.models.writer.WriterStoryDetailCategoryInfo
import com.melnevex.shared.models.writer.WriterStoryDetailHouseInfo

/**
 * itemId and categoryId are non-null Int, so an absent key yields 0 rather than null. The trailing
 * defaults (false and null) are the same values Gson leaves for a missing key, whether or not it
 * calls this constructor.
 */
data class StoreFrontStoryItem(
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

    @SerializedName("exclusiveType")
    val exclusiveType: ExclusiveType?,

    @SerializedName("coinCount")
    val coinCount: Int?,

    @SerializedName("starCount")
    val starCount: Int?,

    @SerializedName("rating")
    val rating: Float?,

    @SerializedName("flashSale")
    val flashSale: DataPromotionModel? = null,

    @SerializedName("isImageAiGenerated")
    val isImageAiGenerated: Boolean = false,

    @SerializedName("categories")
    val categories: List<WriterStoryDetailCategoryInfo>? = null,

    @SerializedName("house")
    val house: WriterStoryDetailHouseInfo? = null,
)
