package com.melnevex.shared.models.writer

import com.google.gson.annotations.SerializedName

// Set flash sale
data class SetStoryFlashSaleV2RequestModel(
    @SerializedName("startedDate") val startedDate: String,
    @SerializedName("periodDay") val periodDay: Int,
    @SerializedName("chapters") val chapters: List<StoryFlashSaleChapterModel>
)
