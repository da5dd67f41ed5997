package com.melnevex.tunwalai.android.flow.comment.domain

import com.melnevex.tunwalai.android.common.domain.FlowUseCase
import com.melnevex.tunwalai.android.flow.comment.data.CommentRepository

class PinCommentUseCase(
    private val commentRepository: CommentRepository
) : FlowUseCase<PinCommentUseCase.Params, Boolean>() {

    override suspend fun execute(params: Params): Boolean {
        // The repository takes melnevexId, storyId, commentId in that order. storyId is a String and
        // commentId is an Int.
        return commentRepository.pinComment(params.melnevexId, params.storyId, params.commentId)
    }

    data class Params(
        val melnevexId: String,
        val storyId: String,
        val commentId: Int
    )
}
