/*
 * Gson-mapped comment entry from a paged list: each property reads the JSON key named in its
 * SerializedName, covering commenter identity, message, optional sticker, reply count and nullable
 * profile assets.
 */
package com.melnevex.shared.models.tunlist

import com.google.gson.annotations.SerializedName
import com.melnevex.shared.models.ProfileAssetsModel
import java.time.OffsetDateTime

data class PagedCommentResponseModel (
    @SerializedName("id") val id: Int,
    @SerializedName("commenterId") val commenterId: Int,
    @SerializedName("commenterMelnevexNumericId") val commenterMelnevexNumericId: Int,
    @SerializedName("commenterName") val commenterName: String,
    @SerializedName("commenterImageUrl") val commenterImageUrl: String,
    @SerializedName("message") val message: String,
    @SerializedName("createdAt") val createdAt: OffsetDateTime?,
    @SerializedName("replyCount") val replyCount: Int,
    @SerializedName("profileAssets") val profileAssets: ProfileAssetsModel?,
    @SerializedName("stickerId") val stickerId: String? = null,
    @SerializedName("stickerUrl") val stickerUrl: String? = null,
)
