/*
 * Holds the display-ready fields of a parent comment that ReplyParentCommentAdapter binds; the
 * nullable urls mark optional images.
 */
package com.melnevex.tunwalai.android.flow.comment

data class ReplyParentCommentUiModel(
    val commentId: Int,
    val memberId: String,
    val displayName: String,
    val profileImageUrl: String?,
    val profileFrameUrl: String?,
    val profileBadgeUrl: String?,
    val dateLabel: String,
    val message: String,
    val stickerUrl: String?,
    val isMemberDeleted: Boolean,
    val isWriterComment: Boolean
)
