package com.melnevex.tunwalai.android.flow.comment.domain

import com.melnevex.shared.models.DefaultCommentResponseModel
import com.melnevex.tunwalai.android.common.domain.FlowUseCase
import com.melnevex.tunwalai.android.flow.comment.data.CommentRepository

class GetPinnedCommentUseCase(
    private val commentRepository: CommentRepository
) : FlowUseCase<GetPinnedCommentUseCase.Params, DefaultCommentResponseModel>() {

    override suspend fun execute(params: Params): DefaultCommentResponseModel {
        return commentRepository.getPinnedComment(params.storyId)
    }

    /**
     * Only the story id is sent. Unlike the pin and unpin calls, this lookup takes no melnevexId.
     */
    data class Params(
        val storyId: String
    )
}
