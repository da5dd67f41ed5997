/*
 * Posts a story chapter comment: execute sends melnevexId and the prebuilt
 * SubmitCommentRequestBody to CommentRepository.submitStoryChapterComment and returns its Boolean.
 */
package com.melnevex.tunwalai.android.flow.comment.domain

import com.melnevex.shared.models.comment.SubmitCommentRequestBody
import com.melnevex.tunwalai.android.common.domain.FlowUseCase
import com.melnevex.tunwalai.android.flow.comment.data.CommentRepository

class SubmitCommentUseCase(
    private val commentRepository: CommentRepository
) : FlowUseCase<SubmitCommentUseCase.Params, Boolean>() {

    override suspend fun execute(params: Params): Boolean {
        return commentRepository.submitStoryChapterComment(params.melnevexId, params.body)
    }

    /**
     * The caller builds the request body, and it is forwarded unchanged.
     */
    data class Params(
        val melnevexId: String,
        val body: SubmitCommentRequestBody
    )
}
