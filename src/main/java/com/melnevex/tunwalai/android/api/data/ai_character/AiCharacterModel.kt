package com.melnevex.tunwalai.android.api.data.ai_character

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * An AI model the user can choose to answer in chats.
 */
@Keep
data class AiCharacterModel(
    @SerializedName("key")
    val key: String,
    @SerializedName("name")
    val name: String?,
)
