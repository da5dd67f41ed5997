package com.melnevex.tunwalai.android.api.data.ai_character

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Request body replacing a muted word with another.
 */
@Keep
data class AiEditChatMuteWordRequest(
    @SerializedName("word")
    val word: String,
    @SerializedName("newWord")
    val newWord: String,
)
