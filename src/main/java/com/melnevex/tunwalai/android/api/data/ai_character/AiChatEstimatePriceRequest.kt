/*
 * Request body naming a model and a currency for a chat price estimate, serialized by Gson.
 */
package com.melnevex.tunwalai.android.api.data.ai_character

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class AiChatEstimatePriceRequest(
    @SerializedName("model")
    val model: String,
    @SerializedName("currency")
    val currency: String,
)
