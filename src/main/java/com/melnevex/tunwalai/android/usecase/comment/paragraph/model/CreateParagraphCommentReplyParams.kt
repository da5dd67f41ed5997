/*
 * Carries the inputs to reply to an existing comment; stickerCode is nullable.
 */
package com.melnevex.tunwalai.android.usecase.comment.paragraph.model

public data class CreateParagraphCommentReplyParams(
    val melnevexNumericId: String,
    val commentId: String,
    val displayName: String,
    val message: String,
    val stickerCode: String?,
)
