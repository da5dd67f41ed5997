package com.melnevex.tunwalai.android.api.data.ai_character

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The role the user plays in a chat. Every field may be missing from a response.
 */
@Keep
data class AiChatUserRoleModel(
    @SerializedName("id")
    val id: String?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("description")
    val description: String?,
    @SerializedName("imageUrl")
    val imageUrl: String?,
    @SerializedName("createdAt")
    val createdAt: String?,
    @SerializedName("updatedAt")
    val updatedAt: String?,
    @SerializedName("isDefault")
    val isDefault: Boolean?,
    @SerializedName("isOverriddenUserName")
    val isOverriddenUserName: Boolean?,
    @SerializedName("characterId")
    val characterId: String?,
    @SerializedName("creatorId")
    val creatorId: String?,
)
