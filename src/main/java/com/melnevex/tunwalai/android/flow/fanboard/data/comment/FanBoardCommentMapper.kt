/*
 * Converts network comment records into FanBoardCommentModel. Null owner id, content, display name
 * and image URL each become an empty string. The last two arguments flag whether the record's
 * owner id or sender id equals -1.
 */
package com.melnevex.tunwalai.android.flow.fanboard.data.comment

import com.melnevex.tunwalai.android.api.data.fanboard.FanBoardCommentNetwork
import com.melnevex.tunwalai.android.model.fanboard.FanBoardCommentModel
import com.melnevex.tunwalai.android.utils.mapper.Mapper

class FanBoardCommentMapper : Mapper<FanBoardCommentNetwork, FanBoardCommentModel> {
    /**
     * Takes the owner id from the record, or an empty string when it is null, and passes true as
     * the eleventh argument. The repository uses this form for created and edited comments.
     */
    override fun map(data: FanBoardCommentNetwork): FanBoardCommentModel {
        return FanBoardCommentModel(
            data.id,
            data.roomId,
            data.ownerId?.toString() ?: "",
            data.content ?: "",
            data.senderId.toString(),
            data.displayName ?: "",
            data.imageUrl ?: "",
            data.updatedAt,
            data.isDeleted,
            data.profileAssets,
            true,
            (data.ownerId == -1L),
            (data.senderId == -1L)
        )
    }

    /**
     * Used for list results. It differs from map(data) only in taking the owner id from the caller
     * rather than the record, and in passing false as the eleventh argument.
     */
    fun map(data: FanBoardCommentNetwork, roomOwnerId: String): FanBoardCommentModel {
        return FanBoardCommentModel(
            data.id,
            data.roomId,
            roomOwnerId,
            data.content ?: "",
            data.senderId.toString(),
            data.displayName ?: "",
            data.imageUrl ?: "",
            data.updatedAt,
            data.isDeleted,
            data.profileAssets,
            false,
            (data.ownerId == -1L),
            (data.senderId == -1L)
        )
    }
}
