/*
 * Gson model of a role tied to a character through characterId, with isDefault marking that
 * character's default role.
 */
package com.melnevex.tunwalai.android.api.data.ai_character

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Gson fills fields by reflection, so a key missing from the JSON can still leave a non-null
 * String property null at runtime.
 */
@Keep
data class AiChatCharacterRoleModel(
    @SerializedName("id") val id: String,
    @SerializedName("roleDescription") val roleDescription: String,
    @SerializedName("imageUrl") val imageUrl: String?,
    @SerializedName("creatorId") val creatorId: String,
    @SerializedName("characterId") val characterId: String,
    @SerializedName("isDefault") val isDefault: Boolean
)
