/*
 * Carries a block's extra data: src is public and nullable, while blockType is private and
 * reachable only through equals, hashCode and toString.
 */
package com.melnevex.tunwalai.android.flow.ai_character_term_and_con.domain.model

import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName

@StabilityInferred(parameters = 1)
data class ContentRawStateBlockData(
    @SerializedName("blockType") private val blockType: String? = null,
    @SerializedName("src") val src: String? = null
)
