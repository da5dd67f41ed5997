/*
 * Carries a story id with the requested page number and page size.
 */
package com.melnevex.tunwalai.android.usecase.comment

data class GetStoryCommentsParams(
    val storyId: String,
    val page: Int,
    val take: Int,
)
