/*
 * Asks the comment repository to pin one comment on one video, using the melnevex id, video id and
 * comment id from Params.
 */
package com.melnevex.tunwalai.android.flow.comment.domain.video

import com.melnevex.tunwalai.android.common.domain.FlowUseCase
import com.melnevex.tunwalai.android.flow.comment.data.CommentRepository

class PinCommentVideoUseCase(
    private val commentRepository: CommentRepository
) : FlowUseCase<PinCommentVideoUseCase.Params, Boolean?>() {

    /**
     * The nullable Boolean from the repository is returned as is.
     */
    override suspend fun execute(params: Params): Boolean? = commentRepository.pinCommentVideo(params.melnevexId, params.videoId, params.commentId)

    data class Params(val melnevexId: String,val videoId: String, val commentId: Int)
}
