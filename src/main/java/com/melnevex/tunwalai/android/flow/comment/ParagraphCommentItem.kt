/*
 * Holds the display data for one paragraph comment. Its data-class equality is what the adapter's
 * diff compares, and its nullable fields are the ones the row can leave empty.
 */
package com.melnevex.tunwalai.android.flow.comment

import java.time.OffsetDateTime

data class ParagraphCommentItem(
    val id: String,
    val userId: String,
    val profileImageUrl: String?,
    val profileFrameUrl: String?,
    val profileBadgeUrl: String?,
    val userName: String,
    val datetime: OffsetDateTime?,
    val message: String,
    val replyCount: Int,
    val stickerUrl: String? = null,
    val isPending: Boolean = false,
    val isWriterComment: Boolean = false,
    val chapterId: String = "",
)
