/*
 * Reads the start, end, type and chapter count of a story flash sale from JSON.
 */
package com.melnevex.tunwalai.android.api.data.tip.response

import com.google.gson.annotations.SerializedName

/**
 * Gson reads either the capitalised or the camel-case key for each field, and writes only the
 * capitalised one.
 */
data class TipStoryFlashSaleNetworkModel(
    @SerializedName(value = "StartedAt", alternate = ["startedAt"]) val startedAt: String? = null,
    @SerializedName(value = "EndedAt", alternate = ["endedAt"]) val endedAt: String? = null,
    @SerializedName(value = "Type", alternate = ["type"]) val type: Int? = null,
    @SerializedName(value = "ChapterCount", alternate = ["chapterCount"]) val chapterCount: Int? = null,
)
