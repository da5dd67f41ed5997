/*
 * Maps one chapter id to an integer promotion price under Gson keys.
 */
package com.melnevex.shared.models.writer

import com.google.gson.annotations.SerializedName

data class StoryFlashSaleChapterModel(
    @SerializedName("chapterId") val chapterId: Long,
    @SerializedName("promotionPrice") val promotionPrice: Int
)
