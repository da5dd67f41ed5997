/*
 * Asks the comment repository to unpin one comment on one video, taking the same three ids as
 * PinCommentVideoUseCase.
 */
package com.melnevex.tunwalai.android.flow.comment.domain.video

import com.melnevex.tunwalai.android.common.domain.FlowUseCase
import com.melnevex.tunwalai.android.flow.comment.data.CommentRepository

class UnPinCommentVideoUseCase(
    private val commentRepository: CommentRepository
) : FlowUseCase<UnPinCommentVideoUseCase.Params, Boolean?>() {

    /**
     * Arguments go in the order melnevexId, videoId, commentId, and the repository's nullable
     * Boolean is returned unchanged.
     */
    override suspend fun execute(params: Params): Boolean? = commentRepository.unpinCommentVideo(params.melnevexId, params.videoId, params.commentId)

    data class Params(val melnevexId: String,val videoId: String, val commentId: Int)
}
