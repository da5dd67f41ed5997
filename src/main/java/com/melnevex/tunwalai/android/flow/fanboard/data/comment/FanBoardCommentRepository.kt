/*
 * Contract for listing, creating, editing and deleting fan board comments, where each suspending
 * call yields FanBoardCommentModel values, except delete.
 */
package com.melnevex.tunwalai.android.flow.fanboard.data.comment

import com.melnevex.tunwalai.android.flow.fanboard.data.topic.CreateFanBoardTopicBody
import com.melnevex.tunwalai.android.flow.fanboard.domain.GetFanBoardChatParams
import com.melnevex.tunwalai.android.model.fanboard.FanBoardCommentModel

interface FanBoardCommentRepository {
    suspend fun getCommentList(body: GetFanBoardChatParams): List<FanBoardCommentModel>
    /**
     * create takes CreateFanBoardTopicBody as its input type.
     */
    suspend fun create(body: CreateFanBoardTopicBody): FanBoardCommentModel
    suspend fun edit(body: EditFanBoardCommentBody): FanBoardCommentModel
    suspend fun delete(body: UpdateFanBoardCommentBody)
}
