/*
 * Names a chapter plus the page number and size to fetch.
 */
package com.melnevex.tunwalai.android.usecase.comment.paragraph.model

public data class GetChapterParagraphCommentsParams(
    val chapterId: String,
    val page: Int,
    val take: Int,
) {
    public companion object
}
