package com.melnevex.tunwalai.android.api.data.ai_character

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Request body naming a word the chat must not use.
 */
@Keep
data class AiChatMuteWordRequest(
    @SerializedName("word")
    val word: String,
)
