/*
 * Declares suspend operations to list, fetch, delete and create fan board topics.
 */
package com.melnevex.tunwalai.android.flow.fanboard.data.topic

import com.melnevex.tunwalai.android.model.fanboard.FanBoardCommentModel

interface FanBoardTopicRepository {
    suspend fun getTopicList(request: GetTopicListParams): List<FanBoardTopicModel>
    suspend fun getTopic(topicId: Long): FanBoardTopicModel
    /**
     * Deletion takes an UpdateFanBoardTopicBody, not a bare topic id.
     */
    suspend fun delete(body: UpdateFanBoardTopicBody)
    /**
     * Creating returns a FanBoardCommentModel, not a FanBoardTopicModel.
     */
    suspend fun create(body: CreateFanBoardTopicBody): FanBoardCommentModel
}
