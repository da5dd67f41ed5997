package com.melnevex.tunwalai.android.api.data.ai_character

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Request body of a role the user creates for a character's chats.
 */
@Keep
data class AiCreateUserRoleRequest(
    @SerializedName("name")
    val name: String,
    @SerializedName("description")
    val description: String,
    @SerializedName("imageUrl")
    val imageUrl: String?,
    @SerializedName("isOverriddenUserName")
    val isOverriddenUserName: Boolean,
)
