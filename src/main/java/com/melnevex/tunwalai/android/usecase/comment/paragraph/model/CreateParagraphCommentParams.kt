/*
 * Carries the inputs to create a comment on one chapter paragraph; stickerCode is nullable.
 */
package com.melnevex.tunwalai.android.usecase.comment.paragraph.model

public data class CreateParagraphCommentParams(
    val melnevexNumericId: String,
    val chapterId: String,
    val paragraphId: String,
    val message: String,
    val stickerCode: String?,
)
