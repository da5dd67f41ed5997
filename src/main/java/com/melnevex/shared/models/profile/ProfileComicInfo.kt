/*
 * Holds one comic's data as a read-only value, with each property tied to a JSON key by Gson's
 * SerializedName annotation. It nests other models for statistics, the writer, the exclusive type,
 * the flash sale, the categories and the house.
 */
package com.melnevex.shared.models.profile

import com.google.gson.annotations.SerializedName
import com.melnevex.shared.models.DataPromotionModel
import com.melnevex.shared.models.StatisticsModel
import com.melnevex.shared.models.enums.ExclusiveType
import com.melnevex.shared.models.writer.WriterStoryDetailCategoryInfo
import com.melnevex.shared.models.writer.WriterStoryDetailHouseInfo

/**
 * Only the optional flash sale, categories and house may be null, each defaulting to null, while
 * the AI-image flag defaults to false, so Kotlin callers can omit these four; being a data class,
 * equality and copy cover every property.
 */
data class ProfileComicInfo(
    @SerializedName("id")
    val id: Int,
    @SerializedName("imageUrl")
    val imageUrl: String,
    @SerializedName("isImageAiGenerated")
    val isImageAiGenerated: Boolean = false,
    @SerializedName("name")
    val name: String,
    @SerializedName("statistics")
    val statistics: StatisticsModel,
    @SerializedName("writer")
    val writer: ComicWriterProfileModel,
    @SerializedName("isEnd")
    val isEnd: Boolean,
    @SerializedName("isCoin")
    val isCoin: Boolean,
    @SerializedName("isKey")
    val isKey: Boolean,
    @SerializedName("groupId")
    val groupId: Int,
    @SerializedName("categoryName")
    val categoryName: String,
    @SerializedName("synopsis")
    val synopsis: String,
    @SerializedName("status")
    val status: Int,
    @SerializedName("exclusiveType")
    val exclusiveType: ExclusiveType,
    @SerializedName("flashSale")
    val flashSale: DataPromotionModel? = null,
    @SerializedName("categories")
    val categories: List<WriterStoryDetailCategoryInfo>? = null,
    @SerializedName("house")
    val house: WriterStoryDetailHouseInfo? = null,
)
