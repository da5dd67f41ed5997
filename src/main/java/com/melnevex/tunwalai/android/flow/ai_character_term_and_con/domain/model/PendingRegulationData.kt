/*
 * Wraps the items list read from JSON; unlike the block lists, it stays null rather than empty
 * when absent.
 */
package com.melnevex.tunwalai.android.flow.ai_character_term_and_con.domain.model

import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName

@StabilityInferred(parameters = 0)
data class PendingRegulationData(
    @SerializedName("items") val items: List<PendingRegulationItem>? = null
)
