/*
 * Holds the Gson-read reply to publishing a comic chapter: its id, sequence number, coin-only
 * flag, coin cost and numeric status.
 */
package com.melnevex.shared.models.writer.comic

import com.google.gson.annotations.SerializedName

data class PublishComicChapterResponseModel(
    @SerializedName("chapterId") val chapterId: String,
    @SerializedName("seq") val seq: Int,
    @SerializedName("isCoinOnly") val isCoinOnly: Boolean,
    @SerializedName("coinCost") val coinCost: Int,
    @SerializedName("status") val status: Int
)
