/*
 * Carries out comment operations by passing each call to one of three injected API services,
 * keeping no state of its own between calls. Pinned-comment reads for stories and videos go to
 * catalogService and return the data field of its response. Pin and unpin writes go to
 * writerService, while deletion and chapter submission go to memberService. Every write returns
 * the Boolean produced by checkSuccessful on that service's response.
 */
package com.melnevex.tunwalai.android.flow.comment.data

import com.melnevex.shared.models.DefaultCommentResponseModel
import com.melnevex.shared.models.comment.SubmitCommentRequestBody
import com.melnevex.tunwalai.android.api.apiretro.CatalogV2ApiRetro
import com.melnevex.tunwalai.android.api.apiretro.MemberApiService
import com.melnevex.tunwalai.android.api.apiretro.WriterService
import com.melnevex.tunwalai.android.kotlin.checkSuccessful

class CommentRepositoryImpl(
    private val catalogService: CatalogV2ApiRetro,
    private val writerService: WriterService,
    private val memberService: MemberApiService,
) : CommentRepository {

    /**
     * Only the data field is passed on, and the rest of the catalog response is dropped here.
     */
    override suspend fun getPinnedComment(storyId: String): DefaultCommentResponseModel {
        return catalogService.getPinnedComment(storyId).data
    }

    override suspend fun pinComment(melnevexId: String, storyId: String, commentId: Int): Boolean {
        return writerService.putPinComment(melnevexId, storyId, commentId).checkSuccessful()
    }

    /**
     * Takes the same melnevexId, storyId and commentId as pinComment but calls writerService's
     * delete endpoint.
     */
    override suspend fun unpinComment(melnevexId: String, storyId: String, commentId: Int): Boolean {
        return writerService.deletePinnedComment(melnevexId, storyId, commentId).checkSuccessful()
    }

    /**
     * Unlike pin and unpin, deletion takes no story or video id and goes through memberService.
     */
    override suspend fun deleteComment(melnevexId: String, commentId: Int): Boolean {
        return memberService.deleteComment(melnevexId, commentId).checkSuccessful()
    }

    override suspend fun submitStoryChapterComment(melnevexId: String, body: SubmitCommentRequestBody): Boolean {
        return memberService.submitStoryChapterComment(melnevexId, body).checkSuccessful()
    }

    override suspend fun getPinnedCommentVideo(videoId: String): DefaultCommentResponseModel {
        return catalogService.getPinnedCommentVideo(videoId).data
    }

    override suspend fun pinCommentVideo(
        melnevexId: String,
        videoId: String,
        commentId: Int
    ): Boolean {
        return writerService.putPinCommentVideo(melnevexId, videoId, commentId).checkSuccessful()
    }

    override suspend fun unpinCommentVideo(
        melnevexId: String,
        videoId: String,
        commentId: Int
    ): Boolean {
        return writerService.deletePinnedCommentVideo(melnevexId, videoId, commentId).checkSuccessful()
    }
}
