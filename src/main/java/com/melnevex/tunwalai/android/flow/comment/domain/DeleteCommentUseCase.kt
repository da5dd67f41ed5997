/*
 * Deletes a single comment: execute passes the Params values straight to
 * CommentRepository.deleteComment and returns its Boolean unchanged.
 */
package com.melnevex.tunwalai.android.flow.comment.domain

import com.melnevex.tunwalai.android.common.domain.FlowUseCase
import com.melnevex.tunwalai.android.flow.comment.data.CommentRepository

class DeleteCommentUseCase(
    private val commentRepository: CommentRepository
) : FlowUseCase<DeleteCommentUseCase.Params, Boolean>() {

    override suspend fun execute(params: Params): Boolean {
        return commentRepository.deleteComment(params.melnevexId, params.commentId)
    }

    /**
     * commentId is an Int while melnevexId is a String, and both are passed by position.
     */
    data class Params(
        val melnevexId: String,
        val commentId: Int
    )
}
