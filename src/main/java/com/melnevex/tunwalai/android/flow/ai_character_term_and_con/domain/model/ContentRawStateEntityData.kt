/*
 * Holds an entity's type and a string-to-string data map; missing keys give empty strings and an
 * empty map rather than null.
 */
package com.melnevex.tunwalai.android.flow.ai_character_term_and_con.domain.model

import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName

@StabilityInferred(parameters = 0)
data class ContentRawStateEntityData(
    @SerializedName("type") val type: String = "",
    @SerializedName("mutability") private val mutability: String = "",
    @SerializedName("data") val data: Map<String, String> = emptyMap()
)
