package com.melnevex.tunwalai.android.usecase.comment.paragraph.model

import java.time.OffsetDateTime

/**
 * A single reply under a paragraph comment.
 */
data class ParagraphCommentReply(
    val id: Long,
    val commentId: Long,
    val replierId: Long?,
    val replierName: String,
    val replierImageUrl: String?,
    val message: String,
    val createdAt: OffsetDateTime?,
    val replierMelnevexNumericId: Long?,
    val profileFrameUrl: String?,
    val profileBadgeUrl: String?,
    val stickerUrl: String?,
)
