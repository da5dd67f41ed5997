/*
 * Gson fills one chat message from a JSON object, reading each property from the key named in its
 * annotation. Only the id, chat, role, text and timestamp fields are non-null; the media links,
 * role details, edit flags and price may be missing.
 */
package com.melnevex.tunwalai.android.api.data.ai_character

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class AiChatMessageModel(
    @SerializedName("id")
    val id: String,
    @SerializedName("chatId")
    val chatId: String,
    @SerializedName("role")
    val role: String,
    @SerializedName("content")
    val content: String,
    @SerializedName("imageUrl")
    val imageUrl: String?,
    @SerializedName("imageCaption")
    val imageCaption: String?,
    @SerializedName("audioUrl")
    val audioUrl: String?,
    @SerializedName("userRole")
    val userRole: AiChatUserRoleModel? = null,
    @SerializedName("createdAt")
    val createdAt: String,
    @SerializedName("updatedAt")
    val updatedAt: String,
    @SerializedName("deletedAt")
    val deletedAt: String? = null,
    @SerializedName("isDeleted")
    val isDeleted: Boolean? = null,
    @SerializedName("isModified")
    val isModified: Boolean? = null,
    @SerializedName("isContinued")
    val isContinued: Boolean? = null,
    @SerializedName("isRegenerated")
    val isRegenerated: Boolean? = null,
    @SerializedName("actualPrice")
    val actualPrice: AiChatMessagePriceModel? = null,
)
