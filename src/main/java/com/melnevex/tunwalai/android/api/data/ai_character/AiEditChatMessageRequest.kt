package com.melnevex.tunwalai.android.api.data.ai_character

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Request body of a user's message edited after sending.
 */
@Keep
data class AiEditChatMessageRequest(
    @SerializedName("message")
    val message: String,
)
