/*
 * Gson maps a JSON object with the keys memberId, melnevexNumericId, displayName, imageUrl,
 * createdAt and profileAssets onto the fields of this class.
 */
package com.melnevex.tunwalai.android.api.data.fanboard

import com.google.gson.annotations.SerializedName
import com.melnevex.shared.models.ProfileAssetsModel
import java.time.LocalDateTime

/**
 * The JSON key memberId lands in id. Gson has no built-in LocalDateTime support, so createdAt
 * needs a type adapter registered on the Gson instance.
 */
data class BlockUserNetwork(
    @SerializedName("memberId") var id: Long,
    @SerializedName("melnevexNumericId") var melnevexId: Long,
    @SerializedName("displayName") var displayName: String,
    @SerializedName("imageUrl") var imageUrl: String?,
    @SerializedName("createdAt") var createdAt: LocalDateTime,
    @SerializedName("profileAssets") var profileAssets: ProfileAssetsModel?
)
