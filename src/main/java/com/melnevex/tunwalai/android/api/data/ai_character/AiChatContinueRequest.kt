/*
 * Request body that Gson writes as a JSON object with keys model and currency.
 */
package com.melnevex.tunwalai.android.api.data.ai_character

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class AiChatContinueRequest(
    @SerializedName("model") val model: String,
    @SerializedName("currency") val currency: String
)
