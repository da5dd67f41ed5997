/*
 * Deletes a reply comment by passing melnevexId and replyId to
 * ReplyCommentRepository.deleteReplyComment, a repository imported from the tunlist detail reply
 * package.
 */
package com.melnevex.tunwalai.android.flow.comment.domain

import com.melnevex.tunwalai.android.common.domain.FlowUseCase
import com.melnevex.tunwalai.android.flow.tunlist.detail.comment.reply.ReplyCommentRepository

class DeleteReplyCommentUseCase(
    private val replyCommentRepository: ReplyCommentRepository
) : FlowUseCase<DeleteReplyCommentUseCase.Params, Boolean>() {

    override suspend fun execute(params: Params): Boolean {
        // The repository's Boolean is returned as is.
        return replyCommentRepository.deleteReplyComment(params.melnevexId, params.replyId)
    }

    data class Params(
        val melnevexId: String,
        val replyId: Int
    )
}
