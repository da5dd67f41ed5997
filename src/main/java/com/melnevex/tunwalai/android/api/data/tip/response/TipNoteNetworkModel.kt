/*
 * Describes one tip note as Gson reads it from JSON: the sender, the tipped item, both notes, the
 * titles and when it was created.
 */
package com.melnevex.tunwalai.android.api.data.tip.response

import com.google.gson.annotations.SerializedName

/**
 * Every field defaults to null, so a key missing from the JSON stays null, and isReplied can be
 * null as well as false.
 */
data class TipNoteNetworkModel(
    @SerializedName("user") val user: TipNoteUserNetworkModel? = null,
    @SerializedName("tipItem") val tipItem: ChapterTipItemNetworkModel? = null,
    @SerializedName("tipId") val tipId: String? = null,
    @SerializedName("senderNote") val senderNote: String? = null,
    @SerializedName("replyNote") val replyNote: String? = null,
    @SerializedName("chapterTitle") val chapterTitle: String? = null,
    @SerializedName("storyTitle") val storyTitle: String? = null,
    @SerializedName("isReplied") val isReplied: Boolean? = null,
    @SerializedName("createdAt") val createdAt: String? = null,
)
