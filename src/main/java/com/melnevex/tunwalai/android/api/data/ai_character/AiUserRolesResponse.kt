/*
 * Response holding one page of user roles, with pagination typed by the same model used for chat
 * messages.
 */
package com.melnevex.tunwalai.android.api.data.ai_character

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class AiUserRolesResponse(
    @SerializedName("items")
    val items: List<AiChatUserRoleModel>,
    @SerializedName("pagination")
    val pagination: AiChatMessagesPaginationModel
)
