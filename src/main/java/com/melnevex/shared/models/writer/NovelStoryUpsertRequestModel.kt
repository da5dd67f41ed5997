/*
 * Holds the fields of a story create-or-update request, keyed for Gson by their SerializedName
 * values, and copies them into a new WriterStoryInfo through toWriterStoryInfo.
 */
package com.melnevex.shared.models.writer

import com.google.gson.annotations.SerializedName
import com.melnevex.shared.models.novel.GodSegmentInfo

/**
 * postImage is marked transient, so Gson leaves it out of the JSON; illustratorName is read from
 * either the illustratorName or the IllustratorName key.
 */
data class NovelStoryUpsertRequestModel(
    @SerializedName("groupId")
    val groupId: Int?,
    @SerializedName("categoryIds")
    val categoryIds: List<Int>?,
    @SerializedName("subject")
    val subject: String?,
    @SerializedName("synopsis")
    val synopsis: String?,
    @SerializedName("segments")
    val segments: List<GodSegmentInfo>?,
    @SerializedName("tags")
    val tags: MutableList<String>,
    @SerializedName("allowComment")
    val allowComment: Int?,
    @SerializedName("allowTip")
    val allowTip: Boolean,
    @SerializedName("allowReaction")
    val allowReaction: Boolean,
    @SerializedName("status")
    val status: Int?,
    @SerializedName("imageUrl")
    val imageUrl: String?,
    @Transient
    val postImage: String?,
    @SerializedName("packageDiscount")
    val packageDiscount: Int?,
    @SerializedName("isEnd")
    val isEnd: Boolean?,
    @SerializedName("warningWords")
    val warningWords: List<String>?,
    @SerializedName("isImageAiGenerated")
    val isImageAiGenerated: Boolean?,
    @SerializedName(value = "illustratorName", alternate = ["IllustratorName"])
    val illustratorName: String?
) {
    /**
     * Fills a fresh WriterStoryInfo field by field, renaming two values on the way: status becomes
     * privateStatus and warningWords becomes contentWarning, while the non-serialized postImage is
     * still carried over.
     */
    fun toWriterStoryInfo(): WriterStoryInfo {
        val writer = WriterStoryInfo()
        writer.groupId = groupId
        writer.categoryIds = categoryIds
        writer.subject = subject
        writer.synopsis = synopsis
        writer.segments = segments
        // toTypedArray copies the list, so later edits to tags leave the returned object
        // unchanged.
        writer.tags = tags.toTypedArray()
        writer.allowComment = allowComment
        writer.allowTip = allowTip
        writer.privateStatus = status
        writer.imageUrl = imageUrl
        writer.allowReaction = allowReaction
        writer.postImage = postImage
        writer.packageDiscount = packageDiscount
        writer.isEnd = isEnd
        writer.contentWarning = warningWords
        writer.isImageAiGenerated = isImageAiGenerated
        writer.illustratorName = illustratorName
        return writer
    }
}
