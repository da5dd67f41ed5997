/*
 * Fetches paged comment lists for chapters, stories, characters, blogs, videos and video episodes
 * by forwarding the id, page and take to the matching catalog service call. The implementation
 * keeps no state, so the methods can be called in any order. Calls run sequentially inside the
 * caller's coroutine, and any failure from the service call propagates to the caller because
 * nothing here catches it.
 */
package com.melnevex.tunwalai.android.flow.blog

import com.melnevex.shared.models.DefaultCommentResponseModel
import com.melnevex.shared.models.blog.BlogPagingModel
import com.melnevex.tunwalai.android.api.apiretro.CatalogV2ApiRetro

/**
 * Every method returns only the data of the service response and drops the rest of it.
 */
class BlogCommentRepositoryImpl(private val catalogService: CatalogV2ApiRetro) :
    BlogCommentRepository {
    /**
     * The chapter id, page and take are passed through unchanged, so any range checks on them are
     * left to the service.
     */
    override suspend fun getChapterComment(
        chapterId: String,
        page: Int,
        take: Int
    ): BlogPagingModel<DefaultCommentResponseModel> {
        return catalogService.getChapterComment(chapterId, page, take).data
    }

    override suspend fun getStoryComment(
        storyId: String,
        page: Int,
        take: Int
    ): BlogPagingModel<DefaultCommentResponseModel> {
        return catalogService.getStoryComment(storyId, page, take).data
    }

    override suspend fun getCharacterComment(
        characterId: String,
        page: Int,
        take: Int,
    ): BlogPagingModel<DefaultCommentResponseModel> {
        return catalogService.getCharacterComment(characterId, page, take).data
    }

    /**
     * This method forwards to the plural getBlogComments service call but returns the same paging
     * model shape as the other methods.
     */
    override suspend fun getBlogComment(
        blogId: String,
        page: Int,
        take: Int
    ): BlogPagingModel<DefaultCommentResponseModel> {
        return catalogService.getBlogComments(blogId, page, take).data
    }

    override suspend fun getVideoComment(
        videoId: String,
        page: Int,
        take: Int
    ): BlogPagingModel<DefaultCommentResponseModel> {
        return catalogService.getVideoComments(videoId, page, take).data
    }

    /**
     * The lookup is keyed by episode id, which is separate from the video id used by
     * getVideoComment.
     */
    override suspend fun getVideoEpisodeComment(
        episodeId: String,
        page: Int,
        take: Int
    ): BlogPagingModel<DefaultCommentResponseModel> {
        return catalogService.getVideoEpisodeComments(episodeId, page, take).data
    }
}
