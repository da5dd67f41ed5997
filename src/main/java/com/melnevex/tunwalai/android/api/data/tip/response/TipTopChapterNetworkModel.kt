/*
 * Models one chapter entry in a tip ranking response as Gson reads it, with the chapter's and its
 * story's identifiers and titles, a coin amount, a content type and the chapter's tip items.
 */
package com.melnevex.tunwalai.android.api.data.tip.response

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable and defaults to null, so a key missing from the JSON leaves that
 * value null.
 */
data class TipTopChapterNetworkModel(
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("coinAmount")
    val coinAmount: Int? = null,
    @SerializedName("contentType")
    val contentType: String? = null,
    @SerializedName("storyId")
    val storyId: String? = null,
    @SerializedName("storyTitle")
    val storyTitle: String? = null,
    @SerializedName("isComic")
    val isComic: Boolean? = null,
    @SerializedName("tipItems")
    val tipItems: List<ChapterTipItemNetworkModel>? = null,
)
