package com.melnevex.tunwalai.android.usecase.comment.paragraph.model

/**
 * One page of paragraph comment replies. Same pagination shape as
 * [ParagraphCommentPage].
 */
data class ParagraphCommentReplyPage(
    val totalPages: Int,
    val totalItems: Int,
    val itemsPerPage: Int,
    val items: List<ParagraphCommentReply>,
)
