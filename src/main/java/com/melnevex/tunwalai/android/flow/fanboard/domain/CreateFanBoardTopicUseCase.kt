/*
 * Wraps topic creation as a FlowUseCase and hands the body straight to the repository, with no
 * checks or mapping of its own.
 */
package com.melnevex.tunwalai.android.flow.fanboard.domain

import com.melnevex.tunwalai.android.common.domain.FlowUseCase
import com.melnevex.tunwalai.android.flow.fanboard.data.topic.CreateFanBoardTopicBody
import com.melnevex.tunwalai.android.flow.fanboard.data.topic.FanBoardTopicRepository
import com.melnevex.tunwalai.android.model.fanboard.FanBoardCommentModel

class CreateFanBoardTopicUseCase(private val repository: FanBoardTopicRepository) :
    FlowUseCase<CreateFanBoardTopicBody, FanBoardCommentModel>() {
    override suspend fun execute(params: CreateFanBoardTopicBody): FanBoardCommentModel {
        // The result is the comment model the repository builds from the create response.
        return repository.create(params)
    }

}
