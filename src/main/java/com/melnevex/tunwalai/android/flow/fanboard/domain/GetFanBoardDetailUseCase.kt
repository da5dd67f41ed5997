/*
 * Fetches a single fan-board topic by its Long id from the topic repository and returns the
 * repository's model as is, with no mapping here.
 */
package com.melnevex.tunwalai.android.flow.fanboard.domain

import com.melnevex.tunwalai.android.common.domain.FlowUseCase
import com.melnevex.tunwalai.android.flow.fanboard.data.topic.FanBoardTopicModel
import com.melnevex.tunwalai.android.flow.fanboard.data.topic.FanBoardTopicRepository

class GetFanBoardDetailUseCase(private val repository: FanBoardTopicRepository) :
    FlowUseCase<Long, FanBoardTopicModel>() {
    override suspend fun execute(params: Long) = repository.getTopic(params)
}
