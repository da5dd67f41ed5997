/*
 * Gson model holding remainingCredit. If the key is missing, the non-null Int stays at zero.
 */
package com.melnevex.tunwalai.android.api.data.ai_character

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class AiChatCreditUsageModel(
    @SerializedName("remainingCredit") val remainingCredit: Int
)
