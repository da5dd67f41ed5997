/*
 * Immutable row data for one reply under a highlight; only the pending and writer-comment flags
 * have defaults, both false.
 */
package com.melnevex.tunwalai.android.flow.comment

import java.time.OffsetDateTime

data class CommentHighlightReplyItem(
    val id: String,
    val userId: String,
    val userName: String,
    val profileImageUrl: String?,
    val profileFrameUrl: String?,
    val profileBadgeUrl: String?,
    val datetime: OffsetDateTime?,
    val message: String,
    val stickerUrl: String?,
    val isPending: Boolean = false,
    val isWriterComment: Boolean = false
)
