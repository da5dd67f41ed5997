/*
 * Gson model of an AI chat character read from JSON. Every field is nullable, so a key missing
 * from the payload leaves that property null instead of making parsing fail.
 */
package com.melnevex.tunwalai.android.api.data.ai_character

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class AiChatCharacterModel(
    @SerializedName("id") val id: String?,
    @SerializedName("name") val name: String?,
    @SerializedName("imageUrl") val imageUrl: String?,
    @SerializedName("isDeleted") val isDeleted: Boolean?,
    @SerializedName("isBanned") val isBanned: Boolean?,
    @SerializedName("visibility") val visibility: String?,
    @SerializedName("creatorId") val creatorId: String?,
    @SerializedName("backgroundImageUrl") val backgroundImageUrl: String?,
    @SerializedName("isImageBlurred") val isImageBlurred: Boolean?,
    @SerializedName("isLiked") val isLiked: Boolean?,
)
