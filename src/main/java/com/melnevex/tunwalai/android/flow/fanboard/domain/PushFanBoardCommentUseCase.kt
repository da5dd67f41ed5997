/*
 * Posts a new fan-board comment: the comment repository's create receives a
 * CreateFanBoardTopicBody as is, and its returned comment model is passed straight back as the
 * result.
 */
package com.melnevex.tunwalai.android.flow.fanboard.domain

import com.melnevex.tunwalai.android.common.domain.FlowUseCase
import com.melnevex.tunwalai.android.flow.fanboard.data.comment.FanBoardCommentRepository
import com.melnevex.tunwalai.android.flow.fanboard.data.topic.CreateFanBoardTopicBody
import com.melnevex.tunwalai.android.model.fanboard.FanBoardCommentModel

class PushFanBoardCommentUseCase(private val repository: FanBoardCommentRepository) :
    FlowUseCase<CreateFanBoardTopicBody, FanBoardCommentModel>() {
    override suspend fun execute(params: CreateFanBoardTopicBody) =
        repository.create(params)
}
