/*
 * Holds one story entry from a promotion suggestion response as Gson reads it from JSON, with each
 * property bound to its JSON key through @SerializedName. The flash sale, statistics and writer
 * objects are parsed into their own model types, and exclusiveType is converted to the
 * ExclusiveType enum.
 */
package com.melnevex.shared.models.promotion_suggestion

import com.google.gson.annotations.SerializedName
import com.melnevex.shared.models.FlashSaleResponseModel
import com.melnevex.shared.models.StatisticModel
import com.melnevex.shared.models.enums.ExclusiveType

/**
 * Each annotated key matches its property name, so a Kotlin property can be renamed without
 * changing the JSON key it reads. As a data class, equality, hashing and copy cover all twenty-one
 * fields.
 */
data class StoryPromotionSuggestionResponseModel(
  @SerializedName("categoryName") val categoryName: String,
  @SerializedName("comicReaderType") val comicReaderType: Int,
  @SerializedName("exclusiveType") val exclusiveType: ExclusiveType,
  @SerializedName("flashSale") val flashSale: FlashSaleResponseModel,
  @SerializedName("groupId") val groupId: Int,
  @SerializedName("id") val id: Long,
  @SerializedName("imageUrl") val imageUrl: String,
  @SerializedName("isChat") val isChat: Boolean,
  @SerializedName("isCoin") val isCoin: Boolean,
  @SerializedName("isComic") val isComic: Boolean,
  @SerializedName("isEnd") val isEnd: Boolean,
  @SerializedName("isGoldMedalStory") val isGoldMedalStory: Boolean,
  @SerializedName("isKey") val isKey: Boolean,
  @SerializedName("isKeyCountDown") val isKeyCountDown: Boolean,
  @SerializedName("isNew") val isNew: Boolean,
  @SerializedName("isNovel") val isNovel: Boolean,
  @SerializedName("name") val name: String,
  @SerializedName("statistics") val statistics: StatisticModel,
  @SerializedName("totalStoryNumChapter") val totalStoryNumChapter: Int,
  @SerializedName("update") val update: String,
  @SerializedName("writer") val writer: Writer
)
