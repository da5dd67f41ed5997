package com.melnevex.tunwalai.android.api.data.ai_character

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The messages a send produced (the user's and the replies) and what the reply cost.
 */
@Keep
data class AiChatAskResponse(
    @SerializedName("messages")
    val messages: List<AiChatMessageModel>,
    @SerializedName("actualPrice")
    val actualPrice: AiChatMessagePriceModel?,
)
