package com.melnevex.tunwalai.android.api.data.ai_character

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Request body of a message sent to a chat: the text, the AI model that answers and what it is paid with.
 */
@Keep
data class AiChatAskRequest(
    @SerializedName("message")
    val message: String,
    @SerializedName("model")
    val model: String,
    @SerializedName("paidWith")
    val paidWith: String,
)
