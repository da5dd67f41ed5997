package com.melnevex.tunwalai.android.api.data.ai_character

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The user's AI chat credits: what is left of the allowance.
 */
@Keep
data class AiCreditsBalanceModel(
    @SerializedName("remainingCredit")
    val remainingCredit: Int,
    @SerializedName("maxCredit")
    val maxCredit: Int,
)
