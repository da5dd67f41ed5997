/*
 * Carries one fan board comment's data, including its room, sender, message and timestamp, plus
 * flags for creation and deletion.
 */
package com.melnevex.tunwalai.android.model.fanboard

import com.melnevex.shared.models.ProfileAssetsModel
import java.time.OffsetDateTime

/**
 * As a data class, equality, hashCode and copy use all thirteen properties. Because the four var
 * properties can change after construction, changing one also changes equality and hash.
 */
data class FanBoardCommentModel(
    val id: Long,
    val roomId: Long?,
    val roomOwnerId: String,
    val message: String,
    val senderId: String,
    val senderName: String,
    val imageUrl: String,
    val date: OffsetDateTime,
    val isDeleted: Boolean,
    var profileAssets: ProfileAssetsModel?,
    var isCreate:Boolean,
    var isOwnerDeleted: Boolean,
    var isSenderDeleted: Boolean,
)
