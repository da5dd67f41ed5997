/*
 * Carries a chapter id with the requested page number and page size.
 */
package com.melnevex.tunwalai.android.usecase.comment

data class GetChapterCommentsParams(
    val chapterId: String,
    val page: Int,
    val take: Int,
)
