/*
 * Declares suspend page fetches for comments on chapters, video episodes, videos, blogs, stories
 * and characters. Each takes a target id, a page number and a take count.
 */
package com.melnevex.tunwalai.android.flow.blog

import com.melnevex.shared.models.DefaultCommentResponseModel
import com.melnevex.shared.models.blog.BlogPagingModel

interface BlogCommentRepository {
    suspend fun getChapterComment(
        chapterId: String,
        page: Int,
        take: Int
    ): BlogPagingModel<DefaultCommentResponseModel>

    suspend fun getVideoEpisodeComment(
        episodeId: String,
        page: Int,
        take: Int
    ): BlogPagingModel<DefaultCommentResponseModel>

    suspend fun getVideoComment(
        videoId: String,
        page: Int,
        take: Int
    ): BlogPagingModel<DefaultCommentResponseModel>

    /**
     * `BlogCommentPagingSource` calls this from page 1 with take equal to the load size. It treats
     * null items as empty and stops when page equals `totalPages` or no rows come back.
     */
    suspend fun getBlogComment(
        blogId: String,
        page: Int,
        take: Int
    ): BlogPagingModel<DefaultCommentResponseModel>

    suspend fun getStoryComment(
        storyId: String,
        page: Int,
        take: Int
    ): BlogPagingModel<DefaultCommentResponseModel>

    suspend fun getCharacterComment(
        characterId: String,
        page: Int,
        take: Int
    ): BlogPagingModel<DefaultCommentResponseModel>
}
