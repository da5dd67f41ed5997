/*
 * Fetches one page of a room's chat comments from the comment repository and wraps them with the
 * requested page. The last flag is true only when size equals take: take 20 with 20 comments gives
 * true, with 7 false.
 */
package com.melnevex.tunwalai.android.flow.fanboard.domain

import com.melnevex.tunwalai.android.api.data.PaginationResult
import com.melnevex.tunwalai.android.common.domain.FlowUseCase
import com.melnevex.tunwalai.android.flow.fanboard.data.comment.FanBoardCommentRepository
import com.melnevex.tunwalai.android.model.fanboard.FanBoardCommentModel

class GetFanBoardChatUseCase(private val repository: FanBoardCommentRepository) :
    FlowUseCase<GetFanBoardChatParams, PaginationResult<FanBoardCommentModel>>() {

    override suspend fun execute(params: GetFanBoardChatParams): PaginationResult<FanBoardCommentModel> {
        val comments = repository.getCommentList(params)
        // A full page means more items may follow
        return PaginationResult(
            params.page,
            comments,
            comments.size == params.take
        )
    }
}
