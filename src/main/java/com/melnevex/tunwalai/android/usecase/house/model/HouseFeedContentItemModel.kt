/*
 * Gson builds one flat feed item from JSON whose payloads name the same value differently, with
 * story, episode or writer keys and two spellings of the flash sale key, and the alternate names
 * fold them into one field. Because every constructor parameter has a default, Kotlin emits a
 * no-argument constructor, so keys absent from the JSON keep zero, false, null or an empty list.
 * Prices, sales, stats, profile assets and tabs arrive as nested models.
 */
package com.melnevex.tunwalai.android.usecase.house.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Keep stops shrinking from stripping or renaming this class and its fields, which Gson reads by
 * reflection; fields without SerializedName are matched by their Kotlin names. When one JSON
 * object carries both a main key and an alternate, such as both id and storyId, Gson keeps
 * whichever appears last.
 */
@Keep
data class HouseFeedContentItemModel(
    @SerializedName(value = "id", alternate = ["storyId"]) val id: Int = 0,
    val seq: Int = 0,
    @SerializedName(value = "title", alternate = ["storyTitle"]) val title: String? = null,
    val name: String? = null,
    val description: String? = null,
    val groupDesc: String? = null,
    val synopsis: String? = null,
    val tagline: String? = null,
    val tag: String? = null,
    @SerializedName(value = "chapterId", alternate = ["episodeId", "videoEpisodeId"]) val chapterId: String? = null,
    @SerializedName(value = "chapterTitle", alternate = ["episodeTitle", "videoEpisodeTitle"]) val chapterTitle: String? = null,
    val storyType: String? = null,
    val categoryId: Int = 0,
    val readProgress: Double? = null,
    val appLinkUrl: String? = null,
    val linkUrl: String? = null,
    val defaultImageUrl: String? = null,
    val imageUrls: List<String> = emptyList(),
    @SerializedName(value = "imageUrl", alternate = ["storyImageUrl"]) val imageUrl: String? = null,
    val color: String? = null,
    val clickUrl: String? = null,
    val impressionUrl: String? = null,
    val groupId: Int = 0,
    val memberId: Int = 0,
    val ownerId: Int = 0,
    val ownerMelnevexNumericId: Int = 0,
    val ownerName: String? = null,
    val authorId: Int = 0,
    @SerializedName(value = "authorName", alternate = ["writerNickname"]) val authorName: String? = null,
    @SerializedName(value = "chapterCount", alternate = ["episodeCount"]) val chapterCount: Int = 0,
    val viewCount: Long = 0L,
    val reviewCount: Long = 0L,
    val rating: Float = 0f,
    val commentCount: Long = 0L,
    val score: Long = 0L,
    val coinCount: Int = 0,
    val likeCount: Int = 0,
    val downloadCount: Int = 0,
    val totalFollower: Long = 0L,
    /** A writer's ranking total (sales or stars, as the ranking sorts). */
    val total: Long = 0L,
    val exclusiveType: Int = 0,
    val isFollowing: Boolean = false,
    @SerializedName(value = "isEnd", alternate = ["isStoryEnd"]) val isEnd: Boolean = false,
    val isComic: Boolean = false,
    val isGoldMedalStory: Boolean = false,
    val isGoldMedalWriter: Boolean = false,
    val isImageAiGenerated: Boolean = false,
    val profileAssets: HouseFeedContentProfileAssetsModel? = null,
    val fullPrice: HouseFeedContentPriceModel? = null,
    @SerializedName(value = "flashSale", alternate = ["flashsale"]) val flashSale: HouseFeedContentSaleModel? = null,
    val novelComicFlashSale: HouseFeedContentSaleModel? = null,
    val stats: HouseFeedContentStatsModel? = null,
    val tabs: List<HouseFeedContentTabModel> = emptyList(),
)
