/*
 * Gson fills the price attached to a message: an integer amount, a currency string and a model
 * name, none with a default.
 */
package com.melnevex.tunwalai.android.api.data.ai_character

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class AiChatMessagePriceModel(
    @SerializedName("amount")
    val amount: Int,
    @SerializedName("currency")
    val currency: String,
    @SerializedName("modelName")
    val modelName: String,
)
