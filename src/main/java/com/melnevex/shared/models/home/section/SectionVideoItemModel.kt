/*
 * Holds one video entry of a home section as Gson parses it, and turns the isGoldMedalWriter flag
 * into a drawable resource for display.
 */
package com.melnevex.shared.models.home.section

import androidx.annotation.DrawableRes
import com.google.gson.annotations.SerializedName
import com.melnevex.shared.models.R

/**
 * IDs and counts are Long; updatedAt is kept as the raw JSON string and is not parsed here.
 */
data class SectionVideoItemModel(
    @SerializedName("videoId") val videoId: Long,
    @SerializedName("videoTitle") val videoTitle: String,
    @SerializedName("videoImageUrl") val videoImageUrl: String,
    @SerializedName("groupId") val groupId: Long,
    @SerializedName("groupTitle") val groupTitle: String,
    @SerializedName("isEnd") val isEnd: Boolean,
    @SerializedName("isVideoTicket") val isVideoTicket: Boolean,
    @SerializedName("isVideo") val isVideo: Boolean,
    @SerializedName("writerId") val writerId: Long,
    @SerializedName("writerNickname") val writerNickname: String,
    @SerializedName("isGoldMedalWriter") val isGoldMedalWriter: Boolean,
    @SerializedName("linkUrl") val linkUrl: String,
    @SerializedName("commentCount") val commentCount: Long,
    @SerializedName("viewCount") val viewCount: Long,
    @SerializedName("updatedAt") val updatedAt: String,
) {
    /**
     * Returns 0 when the flag is false, and 0 is never a valid Android resource ID, so callers can
     * check for 0 before setting an image.
     */
    @DrawableRes
    fun getGoldMedalDrawableRes() = if (isGoldMedalWriter) {
        R.drawable.ic_gold_medal_story
    } else 0
}
