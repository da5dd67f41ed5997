/*
 * Fetches one page of fan-board topics from the topic repository, passing the same params, and
 * pairs the list with the requested page number. The last flag compares list size to take: take 10
 * with 10 topics gives true, with 9 false, so paging stops on any short page.
 */
package com.melnevex.tunwalai.android.flow.fanboard.domain

import com.melnevex.tunwalai.android.api.data.PaginationResult
import com.melnevex.tunwalai.android.common.domain.FlowUseCase
import com.melnevex.tunwalai.android.flow.fanboard.data.topic.FanBoardTopicModel
import com.melnevex.tunwalai.android.flow.fanboard.data.topic.FanBoardTopicRepository
import com.melnevex.tunwalai.android.flow.fanboard.data.topic.GetTopicListParams

class GetFanBoardTopicListUseCase(private val repository: FanBoardTopicRepository) :
    FlowUseCase<GetTopicListParams, PaginationResult<FanBoardTopicModel>>() {

    override suspend fun execute(params: GetTopicListParams): PaginationResult<FanBoardTopicModel> {
        val topics = repository.getTopicList(params)
        // A full page means more items may follow; no take means no further pages
        return PaginationResult(
            params.page,
            topics,
            topics.size == params.take
        )
    }
}
