/*
 * Deletes a fan-board topic via the topic repository and returns the topicId read from the request
 * body, reached only when delete completes without throwing.
 */
package com.melnevex.tunwalai.android.flow.fanboard.domain

import com.melnevex.tunwalai.android.common.domain.FlowUseCase
import com.melnevex.tunwalai.android.flow.fanboard.data.topic.FanBoardTopicRepository
import com.melnevex.tunwalai.android.flow.fanboard.data.topic.UpdateFanBoardTopicBody

class DeleteFanBoardTopicUseCase(private val repository: FanBoardTopicRepository) :
    FlowUseCase<UpdateFanBoardTopicBody, Long>() {
    override suspend fun execute(params: UpdateFanBoardTopicBody): Long {
        repository.delete(params)
        return params.topicId
    }
}
