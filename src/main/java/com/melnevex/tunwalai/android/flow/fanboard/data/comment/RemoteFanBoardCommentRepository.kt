/*
 * Implements the comment repository over two services. Listing uses the general fan board service,
 * while create, edit and delete use the user service with the app code and the user id. Each
 * response is unwrapped from its data field before mapping.
 */
package com.melnevex.tunwalai.android.flow.fanboard.data.comment

import com.melnevex.tunwalai.android.api.apiretro.FanBoardService
import com.melnevex.tunwalai.android.api.apiretro.FanBoardUserService
import com.melnevex.tunwalai.android.flow.fanboard.data.topic.CreateFanBoardTopicBody
import com.melnevex.tunwalai.android.flow.fanboard.domain.GetFanBoardChatParams
import com.melnevex.tunwalai.android.model.fanboard.FanBoardCommentModel

/**
 * appCode is passed as the first argument of every user-service call.
 */
class RemoteFanBoardCommentRepository(
    private val fanBoardUserService: FanBoardUserService,
    private val fanBoardService: FanBoardService,
    private val mapper: FanBoardCommentMapper,
    private val appCode: String
) : FanBoardCommentRepository {
    override suspend fun getCommentList(
        body: GetFanBoardChatParams
    ): List<FanBoardCommentModel> {
        // Each item on the page is mapped with the params' owner id as text. All comments in one
        // result therefore share that owner id, whatever each record's own ownerId is.
        return fanBoardService.getTopicCommentList(
            body.roomId,
            body.page,
            body.take
        ).data.items.map { mapper.map(it, body.ownerId.toString()) }
    }

    override suspend fun create(body: CreateFanBoardTopicBody): FanBoardCommentModel {
        // The single-argument mapper is used here, so the model's owner id comes from the response
        // record.
        return mapper.map(
            fanBoardUserService.createTopic(
                appCode,
                body.userId,
                body
            ).data
        )
    }

    override suspend fun edit(body: EditFanBoardCommentBody): FanBoardCommentModel {
        // The comment id and user id go as separate arguments. Both are transient in the body, so
        // only the message is serialized.
        return mapper.map(
            fanBoardUserService.editComment(
                appCode,
                body.userId,
                body.commentId,
                body
            ).data
        )
    }

    override suspend fun delete(body: UpdateFanBoardCommentBody) {
        // The call's return value is not used.
        fanBoardUserService.deleteComment(
            appCode,
            body.userId,
            body.fanBoardCommentId
        )
    }
}
