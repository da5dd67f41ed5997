/*
 * Holds the parsed top-level document: Gson fills blocks, which is an empty list when the key is
 * absent, and entityMap, which stays null when absent.
 */
package com.melnevex.tunwalai.android.flow.ai_character_term_and_con.domain.model

import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName

@StabilityInferred(parameters = 0)
data class ContentRawState(
    @SerializedName("entityMap") val entityMap: Map<String, ContentRawStateEntityMap>? = null,
    @SerializedName("blocks") val blocks: List<ContentRawStateBlock> = emptyList(),
)
