package com.melnevex.tunwalai.android.api.data.ai_character

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Request body of a new chat with a character.
 */
@Keep
data class AiCreateChatRoomRequest(
    @SerializedName("aiCharacterId")
    val aiCharacterId: String,
    @SerializedName("title")
    val title: String,
)
