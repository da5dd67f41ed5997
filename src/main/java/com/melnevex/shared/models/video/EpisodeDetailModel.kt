/*
 * Describes one episode as Gson reads it from JSON: each property is bound to the exact key in its
 * SerializedName annotation, so a renamed Kotlin property still maps to the same key. Along with
 * the episode's own fields, it carries neighbour episode ids, counters, and an optional nested
 * PriceOptionsModel for pricing.
 */
package com.melnevex.shared.models.video

import com.google.gson.annotations.SerializedName
import com.melnevex.shared.models.purchase.PriceOptionsModel

/**
 * Because id has no default, there is no no-argument constructor, so Gson allocates the object
 * without running it; missing keys then leave null in nullable fields, 0 in id and false in
 * hasPreviousEpisode. The Kotlin defaults are not applied in that case.
 */
data class EpisodeDetailModel(
    @SerializedName("id")
    val id: Int,
    @SerializedName("videoId")
    val videoId: Int? = null,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("videoTitle")
    val videoTitle: String? = null,
    @SerializedName("groupId")
    val groupId: Int? = null,
    @SerializedName("groupName")
    val groupName: String? = null,
    @SerializedName("contentPath")
    val contentPath: String? = null,
    @SerializedName("durationInSecond")
    val durationInSecond: Int? = null,
    @SerializedName("isPublic")
    val isPublic: String? = null,
    @SerializedName("seq")
    val seq: Int? = null,
    @SerializedName("memberId")
    val memberId: Int? = null,
    @SerializedName("writerName")
    val writerName: String? = null,
    @SerializedName("status")
    val status: Int? = null,
    @SerializedName("viewCount")
    val viewCount: Int? = null,
    @SerializedName("commentCount")
    val commentCount: Int? = null,
    @SerializedName("libraryCount")
    val libraryCount: Int? = null,
    @SerializedName("updatedAt")
    val updatedAt: String? = null,
    @SerializedName("nextEpisodeId")
    val nextEpisodeId: Int? = null,
    @SerializedName("previousEpisodeId")
    val previousEpisodeId: Int? = null,
    @SerializedName("cointentPathUrl")
    val cointentPathUrl: String? = null,
    @SerializedName("hasNextEpisode")
    val hasNextEpisode: String? = null,
    @SerializedName("hasPreviousEpisode")
    val hasPreviousEpisode: Boolean = false,
    @SerializedName("priceOptions")
    val priceOptions: PriceOptionsModel? = null,
)
