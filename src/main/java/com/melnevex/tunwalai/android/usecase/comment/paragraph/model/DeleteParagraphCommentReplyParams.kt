package com.melnevex.tunwalai.android.usecase.comment.paragraph.model

/**
 * Pairs the acting melnevexNumericId with the replyId to delete.
 */
public data class DeleteParagraphCommentReplyParams(
    val melnevexNumericId: String,
    val replyId: String,
)
