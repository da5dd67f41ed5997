package com.melnevex.tunwalai.android.usecase.comment.paragraph.model

/**
 * One page of paragraph comments (totalPages / totalItems / itemsPerPage / items).
 */
data class ParagraphCommentPage(
    val totalPages: Int,
    val totalItems: Int,
    val itemsPerPage: Int,
    val items: List<ParagraphComment>,
)
