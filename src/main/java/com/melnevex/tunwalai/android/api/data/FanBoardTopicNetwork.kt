/*
 * Holds one fan board topic read from JSON keys of the same names. The ids, comment count and
 * hidden and deleted flags are non-null, while content, displayName, imageUrl and profileAssets
 * may be null. updatedAt is typed as an OffsetDateTime.
 */
package com.melnevex.tunwalai.android.api.data

import com.google.gson.annotations.SerializedName
import com.melnevex.shared.models.ProfileAssetsModel
import java.time.OffsetDateTime

data class FanBoardTopicNetwork(
    @SerializedName("id") val id: Long,
    @SerializedName("content") val content: String?,
    @SerializedName("updatedAt") val updatedAt: OffsetDateTime,
    @SerializedName("totalComment") val totalComment: Int,
    @SerializedName("isHidden") val isHidden: Boolean,
    @SerializedName("isDeleted") val isDeleted: Boolean,
    @SerializedName("displayName") val displayName: String?,
    @SerializedName("senderId") val senderId: Long,
    @SerializedName("imageUrl") val imageUrl: String?,
    @SerializedName("profileAssets") val profileAssets: ProfileAssetsModel?,
    @SerializedName("ownerId") val ownerId: Long
)
