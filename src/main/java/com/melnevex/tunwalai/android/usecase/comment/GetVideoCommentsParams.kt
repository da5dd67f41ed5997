/*
 * Carries a content id, a page number, a page size and whether the id names an episode.
 */
package com.melnevex.tunwalai.android.usecase.comment

data class GetVideoCommentsParams(
    val contentId: String,
    val page: Int,
    val take: Int,
    val isEpisode: Boolean,
)
