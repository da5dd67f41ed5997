/*
 * Pairs a chapter with its promotion price; chapterId is null when the constructor call omits it.
 */
package com.melnevex.shared.models.writer

import com.google.gson.annotations.SerializedName

data class ChapterCampaignItemModel(
    @SerializedName("chapterId")
    val chapterId: Long?=null,
    @SerializedName("promotionPrice")
    val promotionPrice: Int
)
