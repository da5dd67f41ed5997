/*
 * Unpins a comment by passing melnevexId, storyId and commentId to CommentRepository.unpinComment
 * and returning its Boolean.
 */
package com.melnevex.tunwalai.android.flow.comment.domain

import com.melnevex.tunwalai.android.common.domain.FlowUseCase
import com.melnevex.tunwalai.android.flow.comment.data.CommentRepository

class UnPinCommentUseCase(
    private val commentRepository: CommentRepository
) : FlowUseCase<UnPinCommentUseCase.Params, Boolean>() {

    override suspend fun execute(params: Params): Boolean {
        // The two String ids must not be swapped, because the compiler checks only that commentId
        // is an Int.
        return commentRepository.unpinComment(params.melnevexId, params.storyId, params.commentId)
    }

    data class Params(
        val melnevexId: String,
        val storyId: String,
        val commentId: Int
    )
}
