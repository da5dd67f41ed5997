package com.melnevex.tunwalai.android.api.data.ai_character

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Request body of a note the character keeps in memory for the chat.
 */
@Keep
data class AiChatNoteRequest(
    @SerializedName("note")
    val note: String,
)
