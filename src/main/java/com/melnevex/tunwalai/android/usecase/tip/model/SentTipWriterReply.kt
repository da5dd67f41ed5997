/*
 * Reply nested in SentTip; repliedAt is kept as an unparsed string.
 */
package com.melnevex.tunwalai.android.usecase.tip.model

data class SentTipWriterReply(
    val writerDisplayName: String,
    val writerProfileImageUrl: String,
    val replyNote: String,
    val repliedAt: String,
)
