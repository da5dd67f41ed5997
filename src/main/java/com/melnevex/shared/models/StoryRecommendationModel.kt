/*
 * Holds one recommended story with its Gson keys given by @SerializedName; the flash-sale field
 * also accepts the "flashSale" key. Most fields are read-only, but favourite state, comic flag,
 * exclusivity, display type, profile assets and flash sale are mutable. getTDisplayContentType
 * derives the display type from isComic. toRecommendationModel copies the current values into a
 * RecommendationModel.
 */
package com.melnevex.shared.models

import com.google.gson.annotations.SerializedName
import com.melnevex.shared.models.enums.DisplayContentType
import com.melnevex.shared.models.enums.ExclusiveType

/**
 * update, maxEarlyAccessEnd, discountAmount, isMatureContent, profileAssets, flashsale and
 * displayContentType are kept here only; toRecommendationModel leaves them out.
 */
class StoryRecommendationModel(
    @SerializedName("id")
    val id: Int,
    @SerializedName("imageUrl")
    val imageUrl: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("groupId")
    val groupId: Int,
    @SerializedName("categoryName")
    val categoryName: String,
    @SerializedName("isNew")
    val isNew: Boolean,
    @SerializedName("totalStoryNumChapter")
    val totalStoryNumChapter: Int,
    @SerializedName("update")
    val update: String,
    @SerializedName("statistics")
    val statistics: StatisticModel,
    @SerializedName("writer")
    val writer: MemberModel,
    @SerializedName("isMatureContent")
    val isMatureContent: Boolean,
    @SerializedName("isGoldMedalStory")
    val isGoldMedalStory: Boolean,
    @SerializedName("isEnd")
    val isEnd: Boolean,
    @SerializedName("isCoin")
    val isCoin: Boolean,
    @SerializedName("isKey")
    val isKey: Boolean,
    @SerializedName("isKeyCountDown")
    val isKeyCountDown: Boolean,
    @SerializedName("maxEarlyAccessEnd")
    val maxEarlyAccessEnd: String,
    @SerializedName("discountAmount")
    val discountAmount: Double,
    @SerializedName("isNovel")
    val isNovel: Boolean,
    @SerializedName("isChat")
    val isChat: Boolean,
    @SerializedName("isFavorite")
    var isFavorite: Boolean,
    @SerializedName("profileAssets")
    var profileAssets: ProfileAssetsModel? = null,
    @SerializedName("isComic")
    var isComic: Boolean,
    @SerializedName("exclusiveType")
    var exclusiveType: ExclusiveType? = ExclusiveType.NoneExclusive,
    var displayContentType: DisplayContentType? = DisplayContentType.Novel,
    @SerializedName(value = "flashsale", alternate = ["flashSale"])
    var flashsale: DataPromotionModel? = null
) {
    // Recomputes the display type on every call rather than trusting the stored value, so anything
    // assigned to displayContentType earlier is replaced.
    fun getTDisplayContentType(): DisplayContentType {
        // The stored field is overwritten as a side effect: isComic true gives Comic, false gives
        // Novel.
        displayContentType = if (isComic) DisplayContentType.Comic else DisplayContentType.Novel
        return displayContentType ?: DisplayContentType.Novel
    }


    // Values are read at call time, so a later change to isFavorite or isComic on this object does
    // not reach a RecommendationModel built earlier. A null exclusiveType, which Gson can produce
    // despite the Kotlin default, becomes NoneExclusive.
    fun toRecommendationModel() = RecommendationModel(
        id = id,
        imageUrl = imageUrl,
        name = name,
        isNew = isNew,
        statistics = statistics,
        writer = writer,
        isGoldMedalStory = isGoldMedalStory,
        isEnd = isEnd,
        isCoin = isCoin,
        isKey = isKey,
        isKeyCountDown = isKeyCountDown,
        isNovel = isNovel,
        isChat = isChat,
        isFavorite = isFavorite,
        categoryName = categoryName,
        groupId = groupId,
        totalStoryNumChapter = totalStoryNumChapter,
        isComic = isComic,
        exclusiveType = exclusiveType ?: ExclusiveType.NoneExclusive

    )
}
