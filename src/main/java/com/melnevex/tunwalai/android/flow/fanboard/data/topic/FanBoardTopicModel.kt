/*
 * Holds one fan board topic as the app uses it, filled by FanBoardTopicMapper; profileAssets and
 * both deleted flags stay mutable after mapping.
 */
package com.melnevex.tunwalai.android.flow.fanboard.data.topic

import com.melnevex.shared.models.ProfileAssetsModel
import java.time.OffsetDateTime

data class FanBoardTopicModel(
    val topicId: Long,
    val ownerId: Long,
    val senderId: Long,
    val displayName: String,
    val content: String,
    val imageUrl: String,
    val updatedAt: OffsetDateTime,
    val totalComment: Int,
    val isHidden: Boolean,
    val isDeleted: Boolean,
    var profileAssets: ProfileAssetsModel?,
    var isOwnerDeleted: Boolean,
    var isSenderDeleted: Boolean
)
