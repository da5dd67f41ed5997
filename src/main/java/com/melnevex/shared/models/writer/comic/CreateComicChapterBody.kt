package com.melnevex.shared.models.writer.comic

import com.google.gson.annotations.SerializedName
import com.melnevex.shared.models.writer.ChapterSchedulePostModel

/**
 * The body of both the create and the edit chapter requests.
 */
data class CreateComicChapterBody(
    @SerializedName("storyId")
    val storyId: String,
    @SerializedName("subject")
    val subject: String,
    @SerializedName("isEnableCoin")
    val isEnableCoin: Boolean,
    @SerializedName("isCoinOnly")
    val isCoinOnly: Boolean,
    @SerializedName("coinCost")
    val coinCost: Int,
    @SerializedName("status")
    val status: Int,
    @SerializedName("earlyAccessPeriod")
    val earlyAccessPeriod: Int,
    @SerializedName("writerNote")
    val writerNote: String,
    @SerializedName("chapterSchedulePublish")
    val chapterSchedulePublish: ChapterSchedulePostModel?,
    @SerializedName("images")
    val images: List<CreateComicImageModel>,
)
