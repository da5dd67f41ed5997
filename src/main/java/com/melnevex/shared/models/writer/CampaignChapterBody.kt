/*
 * Gson-serialized promotion setup with a start value, a period in days and a promotion price for
 * each listed chapter.
 */
package com.melnevex.shared.models.writer

import com.google.gson.annotations.SerializedName

data class CampaignChapterBody(
    @SerializedName("promotionStartedAt")
    val promotionStartedAt: String,
    @SerializedName("promotionPeriodDay")
    val promotionPeriodDay: Int,
    @SerializedName("chapters")
    val chapters: List<ChapterCampaignItemModel>,
)
