/*
 * Fetches fan-board topics and creates or deletes them through two remote services, casting each
 * response's untyped data to a network type before mapping it to an app model. Reads use the
 * general service without the app code. Writes use the user service, which always receives appCode
 * and the body's userId.
 */
package com.melnevex.tunwalai.android.flow.fanboard.data.topic

import com.melnevex.tunwalai.android.api.apiretro.FanBoardService
import com.melnevex.tunwalai.android.api.apiretro.FanBoardUserService
import com.melnevex.tunwalai.android.api.data.FanBoardTopicNetwork
import com.melnevex.tunwalai.android.api.data.ItemResult
import com.melnevex.tunwalai.android.api.data.fanboard.FanBoardCommentNetwork
import com.melnevex.tunwalai.android.flow.fanboard.data.comment.FanBoardCommentMapper
import com.melnevex.tunwalai.android.model.fanboard.FanBoardCommentModel

class RemoteFanBoardTopicRepository(
    private val fanBoardUserService: FanBoardUserService,
    private val fanBoardService: FanBoardService,
    private val topicMapper: FanBoardTopicMapper,
    private val commentMapper: FanBoardCommentMapper,
    private val appCode: String = "TUNWALAI_202"
) : FanBoardTopicRepository {
    /**
     * Pages through a member's topics. The response data is cast to ItemResult and only its items
     * are mapped, so an empty items list gives an empty result.
     */
    override suspend fun getTopicList(request: GetTopicListParams): List<FanBoardTopicModel> {
        return fanBoardService.getTopicList(request.memberId, request.page, request.take)
            .let { it.data as ItemResult<FanBoardTopicNetwork> }
            .items.map { topicMapper.map(it) }
    }

    override suspend fun getTopic(topicId: Long): FanBoardTopicModel {
        return fanBoardService.getTopic(topicId)
            .let { topicMapper.map(it.data as FanBoardTopicNetwork) }
    }

    /**
     * Creating a topic yields a comment model, not a topic model, because the response data is
     * cast to the comment network type.
     */
    override suspend fun create(body: CreateFanBoardTopicBody): FanBoardCommentModel {
        return fanBoardUserService.createTopic(appCode, body.userId, body)
            .let { it.data as FanBoardCommentNetwork }
            .let { commentMapper.map(it) }
    }

    override suspend fun delete(body: UpdateFanBoardTopicBody) {
        // Nothing from the delete response is read or returned.
        fanBoardUserService.deleteTopic(appCode, body.userId, body.topicId)
    }
}
