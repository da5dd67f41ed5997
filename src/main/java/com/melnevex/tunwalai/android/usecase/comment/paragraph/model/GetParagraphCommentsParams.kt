package com.melnevex.tunwalai.android.usecase.comment.paragraph.model

/**
 * Filter + pagination for loading the comments of a chapter paragraph.
 *
 * `take` is the number of items per page.
 */
data class GetParagraphCommentsParams(
    val chapterId: String,
    val paragraphId: String,
    val page: Int,
    val take: Int,
) {
    /**
     * Lets extension functions be declared on Companion and called like static members.
     */
    companion object
}
