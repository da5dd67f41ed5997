/*
 * A writer's reply to a tip: the reply text, the time it was sent, and the replying user.
 */
package com.melnevex.tunwalai.android.api.data.tip.response

import com.google.gson.annotations.SerializedName

data class SentTipWriterReplyNetworkModel(
    @SerializedName("replyNote")
    val replyNote: String? = null,
    @SerializedName("repliedAt")
    val repliedAt: String? = null,
    @SerializedName("user")
    val user: TipNoteUserNetworkModel? = null
)
