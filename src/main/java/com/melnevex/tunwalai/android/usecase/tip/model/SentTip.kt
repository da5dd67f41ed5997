/*
 * Immutable record of one sent tip with its story and chapter context; writerReply may be null.
 */
package com.melnevex.tunwalai.android.usecase.tip.model

data class SentTip(
    val writerReply: SentTipWriterReply?,
    val tipItem: TipItemSummary,
    val storyId: String,
    val chapterId: String,
    val senderNote: String,
    val chapterTitle: String,
    val storyTitle: String,
    val createdAt: String,
)
