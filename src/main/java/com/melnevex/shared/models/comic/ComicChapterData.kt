/*
 * Holds one comic chapter as decoded by Gson, with each property bound to the JSON key in its
 * SerializedName annotation. It groups publishing state, scheduling, early-access timing and coin
 * or key pricing with the nested PurchaseOptionsInfo.
 */
package com.melnevex.shared.models.comic

import com.google.gson.annotations.SerializedName
import com.melnevex.shared.models.v2.story.PurchaseOptionsInfo
import com.melnevex.shared.models.writer.ChapterSchedulePostModel

/**
 * Only chapterSchedulePublish, earlyAccessEndDateUtc and earlyAccessSecondLeft are declared
 * nullable, and the timestamps such as updatedAt are kept as raw strings that are not parsed here.
 */
data class ComicChapterData(
    @SerializedName("chapterSchedulePublish")
    val chapterSchedulePublish: ChapterSchedulePostModel?,
    @SerializedName("coinPrice")
    val coinPrice: Int,
    @SerializedName("contentType")
    val contentType: String,
    @SerializedName("earlyAccessEndDateUtc")
    val earlyAccessEndDateUtc: String?,
    @SerializedName("earlyAccessPeriod")
    val earlyAccessPeriod: Int,
    @SerializedName("earlyAccessSecondLeft")
    val earlyAccessSecondLeft: Int?,
    @SerializedName("id")
    val id: Int,
    @SerializedName("isCoin")
    val isCoin: Boolean,
    @SerializedName("isCoinOnly")
    val isCoinOnly: Boolean,
    @SerializedName("isPublish")
    val isPublish: Boolean,
    @SerializedName("keyPrice")
    val keyPrice: Int,
    @SerializedName("pageCount")
    val pageCount: Int,
    @SerializedName("purchaseOptions")
    val purchaseOptions: PurchaseOptionsInfo,
    @SerializedName("seq")
    val seq: Int,
    @SerializedName("storyId")
    val storyId: Int,
    @SerializedName("title")
    val title: String,
    @SerializedName("updatedAt")
    val updatedAt: String,
    @SerializedName("writerNote")
    val writerNote: String
)
