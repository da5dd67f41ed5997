package com.melnevex.tunwalai.android.usecase.comment.paragraph.model

/**
 * Pairs the acting melnevexNumericId with the commentId to delete.
 */
public data class DeleteParagraphCommentParams(
    val melnevexNumericId: String,
    val commentId: String,
)
