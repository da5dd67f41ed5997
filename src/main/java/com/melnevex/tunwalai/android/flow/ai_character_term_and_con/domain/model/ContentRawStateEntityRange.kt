/*
 * Gives an offset, a length and a String key, the same key type as ContentRawState.entityMap; each
 * is 0 or empty when absent from the JSON.
 */
package com.melnevex.tunwalai.android.flow.ai_character_term_and_con.domain.model

import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName

@StabilityInferred(parameters = 1)
data class ContentRawStateEntityRange(
    @SerializedName("key") val key: String = "",
    @SerializedName("length") val length: Int = 0,
    @SerializedName("offset") val offset: Int = 0
)
