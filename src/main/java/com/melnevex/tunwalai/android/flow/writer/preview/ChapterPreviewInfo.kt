/*
 * Describes one chapter row of the preview list, and Gson fills each field from the JSON key named
 * in its annotation. The two ids are private, so only this class can read them. The adapter uses
 * the schedule data to pick the row layout.
 */
package com.melnevex.tunwalai.android.flow.writer.preview

import com.google.gson.annotations.SerializedName
import com.melnevex.shared.models.v2.story.PurchaseOptionsInfo
import com.melnevex.shared.models.writer.ChapterSchedulePostModel
import com.melnevex.shared.models.DisplayContent

data class ChapterPreviewInfo(
    @SerializedName("id")
    private val chapterId: Long,
    @SerializedName("storyId")
    private val storyId: Long,
    @SerializedName("title")
    val title: String?,
    @SerializedName("updatedAt")
    val updatedAt: String?,
    @SerializedName("pageCount")
    val pageCount: Int?,
    @SerializedName("contentType")
    val contentType: DisplayContent.ContentType?,
    @SerializedName("purchaseOptions")
    val purchaseOptions: PurchaseOptionsInfo?,
    @SerializedName("chapterSchedulePublish")
    val chapterSchedulePostModel: ChapterSchedulePostModel?,
)
