/*
 * Edits a fan-board comment in one step: the body goes straight to the comment repository's edit,
 * and whatever comment model it returns becomes this use case's result unchanged.
 */
package com.melnevex.tunwalai.android.flow.fanboard.domain

import com.melnevex.tunwalai.android.common.domain.FlowUseCase
import com.melnevex.tunwalai.android.flow.fanboard.data.comment.EditFanBoardCommentBody
import com.melnevex.tunwalai.android.flow.fanboard.data.comment.FanBoardCommentRepository
import com.melnevex.tunwalai.android.model.fanboard.FanBoardCommentModel

class EditFanBoardCommentUseCase(private val repository: FanBoardCommentRepository) :
    FlowUseCase<EditFanBoardCommentBody, FanBoardCommentModel>() {
    override suspend fun execute(params: EditFanBoardCommentBody) = repository.edit(params)
}
