/*
 * Groups two RegulationItem entries, regulationTOC and regulationPrivacy, with a ContentRawState
 * that defaults to a freshly built instance rather than null.
 */
package com.melnevex.tunwalai.android.flow.ai_character_term_and_con.domain.model

import com.google.gson.annotations.SerializedName

data class RegulationModel(
    @SerializedName("regulationTOC") val regulationTOC: RegulationItem? = null,
    @SerializedName("regulationPrivacy") val regulationPrivacy: RegulationItem? = null,
    @SerializedName("content") val content: ContentRawState = ContentRawState()
)
