/*
 * Gson-mapped reply entry from a paged list, linked to its parent comment through commentId, with
 * replier identity, message, timestamp, optional sticker and nullable profile assets.
 */
package com.melnevex.shared.models.tunlist

import com.google.gson.annotations.SerializedName
import com.melnevex.shared.models.ProfileAssetsModel
import java.time.OffsetDateTime

data class PagedReplyResponseModel(
    @SerializedName("id") val id: Int,
    @SerializedName("commentId") val commentId: Int,
    @SerializedName("replierId") val replierId: Int,
    @SerializedName("replierMelnevexNumericId") val replierMelnevexNumericId: Int,
    @SerializedName("replierName") val replierName: String,
    @SerializedName("replierImageUrl") val replierImageUrl: String,
    @SerializedName("message") val message: String,
    @SerializedName("createdAt") val createdAt: OffsetDateTime,
    @SerializedName("profileAssets") val profileAssets: ProfileAssetsModel?,
    @SerializedName("stickerId") val stickerId: String? = null,
    @SerializedName("stickerUrl") val stickerUrl: String? = null,
)
