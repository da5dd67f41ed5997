package com.melnevex.tunwalai.android.usecase.comment.paragraph.model

import java.time.OffsetDateTime

/**
 * A single paragraph comment row.
 */
data class ParagraphComment(
    val id: Long,
    val message: String,
    val datetime: OffsetDateTime?,
    val displayName: String,
    val memberId: String,
    val melnevexNumericId: Long?,
    val memberImageUrl: String?,
    val profileFrameUrl: String?,
    val profileBadgeUrl: String?,
    val isMemberDeleted: Boolean,
    val isWriterComment: Boolean,
    val replyCount: Long,
    val stickerUrl: String?,
    val chapterId: String,
    val paragraphId: String,
)
