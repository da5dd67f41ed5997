/*
 * Deletes a fan-board comment via the comment repository, then returns the fanBoardCommentId taken
 * from the same body; the id comes back only if delete returns without throwing.
 */
package com.melnevex.tunwalai.android.flow.fanboard.domain

import com.melnevex.tunwalai.android.common.domain.FlowUseCase
import com.melnevex.tunwalai.android.flow.fanboard.data.comment.FanBoardCommentRepository
import com.melnevex.tunwalai.android.flow.fanboard.data.comment.UpdateFanBoardCommentBody

class DeleteFanBoardCommentUseCase(private val repository: FanBoardCommentRepository) :
    FlowUseCase<UpdateFanBoardCommentBody, Long>() {
    override suspend fun execute(params: UpdateFanBoardCommentBody): Long {
        repository.delete(params)
        return params.fanBoardCommentId
    }
}
