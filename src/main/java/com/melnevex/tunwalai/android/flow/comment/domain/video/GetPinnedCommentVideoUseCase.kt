/*
 * Fetches the pinned comment for one video by passing the video id from Params to the comment
 * repository.
 */
package com.melnevex.tunwalai.android.flow.comment.domain.video

import com.melnevex.shared.models.DefaultCommentResponseModel
import com.melnevex.tunwalai.android.common.domain.FlowUseCase
import com.melnevex.tunwalai.android.flow.comment.data.CommentRepository

class GetPinnedCommentVideoUseCase(
    private val commentRepository: CommentRepository
) : FlowUseCase<GetPinnedCommentVideoUseCase.Params, DefaultCommentResponseModel?>() {

    /**
     * A null result from the repository is returned unchanged.
     */
    override suspend fun execute(params: Params): DefaultCommentResponseModel? = commentRepository.getPinnedCommentVideo(params.videoId)

    data class Params(val videoId: String)
}
