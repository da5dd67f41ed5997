/*
 * Converts a fan board topic from its network form into the app's model through the shared Mapper
 * interface.
 */
package com.melnevex.tunwalai.android.flow.fanboard.data.topic

import com.melnevex.tunwalai.android.api.data.FanBoardTopicNetwork
import com.melnevex.tunwalai.android.utils.mapper.Mapper

class FanBoardTopicMapper : Mapper<FanBoardTopicNetwork, FanBoardTopicModel> {
    /**
     * Null displayName, content and imageUrl fall back to an empty string, so the model's strings
     * always hold a value; the other fields copy straight across.
     */
    override fun map(data: FanBoardTopicNetwork): FanBoardTopicModel {
        // For example, ownerId 42 with senderId -1 gives isOwnerDeleted false and isSenderDeleted
        // true.
        return FanBoardTopicModel(
            topicId = data.id,
            ownerId = data.ownerId,
            senderId = data.senderId,
            displayName = data.displayName ?: "",
            content = data.content ?: "",
            imageUrl = data.imageUrl ?: "",
            updatedAt = data.updatedAt,
            totalComment = data.totalComment,
            isHidden = data.isHidden,
            isDeleted = data.isDeleted,
            profileAssets = data.profileAssets,
            // An id of -1 marks a deleted member
            isOwnerDeleted = data.ownerId == (-1).toLong(),
            isSenderDeleted = data.senderId == (-1).toLong()
        )
    }
}
