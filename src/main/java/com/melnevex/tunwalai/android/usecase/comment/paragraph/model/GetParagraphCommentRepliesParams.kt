package com.melnevex.tunwalai.android.usecase.comment.paragraph.model

/**
 * Pagination parameters for loading the replies of a paragraph comment.
 *
 * - [commentId] — id of the comment whose replies are requested.
 * - [page] — requested page.
 * - [take] — items per page.
 */
data class GetParagraphCommentRepliesParams(
    val commentId: String,
    val page: Int,
    val take: Int,
) {
    /**
     * Empty, but lets extensions on Companion be called through the class name.
     */
    companion object
}
