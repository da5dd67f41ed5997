package com.melnevex.tunwalai.android.api.data.ai_character

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * One page of a chat's messages.
 */
@Keep
data class AiChatMessagesResponse(
    @SerializedName("items")
    val items: List<AiChatMessageModel>,
    @SerializedName("pagination")
    val pagination: AiChatMessagesPaginationModel,
)
