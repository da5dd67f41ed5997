/*
 * Models one story entry in a tip ranking response as Gson reads it, with display data such as the
 * cover image URL, several boolean flags, an optional flash sale and the story's tip items.
 */
package com.melnevex.tunwalai.android.api.data.tip.response

import com.google.gson.annotations.SerializedName

data class TipTopStoryNetworkModel(
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("coverImageUrl")
    val coverImageUrl: String? = null,
    @SerializedName("exclusiveType")
    val exclusiveType: Int? = null,
    @SerializedName("isEnd")
    val isEnd: Boolean? = null,
    @SerializedName("isImageAiGenerated")
    val isImageAiGenerated: Boolean? = null,
    @SerializedName("isGoldenWriter")
    val isGoldenWriter: Boolean? = null,
    @SerializedName("isComic")
    val isComic: Boolean? = null,
    @SerializedName("flashSale")
    val flashSale: TipStoryFlashSaleNetworkModel? = null,
    @SerializedName("tipItems")
    val tipItems: List<ChapterTipItemNetworkModel>? = null,
)
