/*
 * Wraps one entityMap value: the private key plus entityData, which defaults to a new
 * ContentRawStateEntityData with empty type and data.
 */
package com.melnevex.tunwalai.android.flow.ai_character_term_and_con.domain.model

import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName

@StabilityInferred(parameters = 0)
data class ContentRawStateEntityMap(
    @SerializedName("key") private val key: String = "",
    @SerializedName("entityData") val entityData: ContentRawStateEntityData = ContentRawStateEntityData()
)
