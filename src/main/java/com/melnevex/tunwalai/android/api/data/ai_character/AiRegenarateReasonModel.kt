/*
 * Pairs a reason identifier with its description text, both read from JSON by Gson as Strings.
 */
package com.melnevex.tunwalai.android.api.data.ai_character

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class AiRegenarateReasonModel(
    @SerializedName("reasonId")
    val reasonId: String,

    @SerializedName("description")
    val description: String,
)
