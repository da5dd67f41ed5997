/*
 * A tip the user has sent, with its item, the story and chapter ids and titles, the sender's note,
 * its creation time, and any writer reply.
 */
package com.melnevex.tunwalai.android.api.data.tip.response

import com.google.gson.annotations.SerializedName

data class SentTipNetworkModel(
    @SerializedName(value = "writerReply", alternate = ["WriterReply"])
    val writerReply: SentTipWriterReplyNetworkModel? = null,
    @SerializedName("tipItem")
    val tipItem: ChapterTipItemNetworkModel? = null,
    @SerializedName("storyId")
    val storyId: String? = null,
    @SerializedName("chapterId")
    val chapterId: String? = null,
    @SerializedName("senderNote")
    val senderNote: String? = null,
    @SerializedName("chapterTitle")
    val chapterTitle: String? = null,
    @SerializedName("storyTitle")
    val storyTitle: String? = null,
    @SerializedName("createdAt")
    val createdAt: String? = null
)
