/*
 * Pairs an offset and a length, each 0 when absent, with a nullable style string;
 * ContentRawStateBlock keeps a list of these.
 */
package com.melnevex.tunwalai.android.flow.ai_character_term_and_con.domain.model

import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName

@StabilityInferred(parameters = 1)
data class ContentRawStateInlineStyleRange(
    @SerializedName("offset") val offset: Int = 0,
    @SerializedName("length") val length: Int = 0,
    @SerializedName("style") val style: String? = null
)
