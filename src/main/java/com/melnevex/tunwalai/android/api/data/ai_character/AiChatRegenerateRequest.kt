package com.melnevex.tunwalai.android.api.data.ai_character

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Request body asking for another answer to a message, with the reason the first one was rejected.
 */
@Keep
data class AiChatRegenerateRequest(
    @SerializedName("reasonId")
    val reasonId: String?,
    @SerializedName("description")
    val description: String?,
)
