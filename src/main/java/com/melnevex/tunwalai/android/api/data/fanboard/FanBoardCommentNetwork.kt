/*
 * Gson maps a comment JSON object onto these mutable fields, keeping the soft-delete flag and the
 * optional room and owner links.
 */
package com.melnevex.tunwalai.android.api.data.fanboard

import com.google.gson.annotations.SerializedName
import com.melnevex.shared.models.ProfileAssetsModel
import java.time.OffsetDateTime

/**
 * The JSON key senderName lands in displayName. Gson can leave a non-null field such as updatedAt
 * null if its key is missing, because it bypasses the Kotlin null checks.
 */
data class FanBoardCommentNetwork(
    @SerializedName("id") var id: Long,
    @SerializedName("ownerId") var ownerId: Long?,
    @SerializedName("senderId") var senderId: Long,
    @SerializedName("isDeleted") var isDeleted: Boolean,
    @SerializedName("senderName") var displayName: String?,
    @SerializedName("content") var content: String?,
    @SerializedName("imageUrl") var imageUrl: String?,
    @SerializedName("updatedAt") var updatedAt: OffsetDateTime,
    @SerializedName("profileAssets") var profileAssets: ProfileAssetsModel?,
    @SerializedName("roomId") var roomId: Long?
)
