package com.melnevex.tunwalai.android.api.data.ai_character

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Request body replacing a memory note with another.
 */
@Keep
data class AiEditChatNoteRequest(
    @SerializedName("note")
    val memory: String,
    @SerializedName("newNote")
    val newMemory: String,
)
