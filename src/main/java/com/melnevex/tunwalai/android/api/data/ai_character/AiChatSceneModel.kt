package com.melnevex.tunwalai.android.api.data.ai_character

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The scene a chat is currently set in.
 */
@Keep
data class AiChatSceneModel(
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("description")
    val description: String? = null,
)
