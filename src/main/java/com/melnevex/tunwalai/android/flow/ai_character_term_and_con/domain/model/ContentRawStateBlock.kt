/*
 * Describes one block of the document as Gson reads it; every field has a default, so omitted keys
 * leave text, type, key and data null and both range lists empty.
 */
package com.melnevex.tunwalai.android.flow.ai_character_term_and_con.domain.model

import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName

/**
 * depth is private, so outside the class only equals, hashCode and toString see it.
 */
@StabilityInferred(parameters = 0)
data class ContentRawStateBlock(
    @SerializedName("depth") private val depth: Int = 0,
    @SerializedName("data") val data: ContentRawStateBlockData? = null,
    @SerializedName("inlineStyleRanges") val inlineStyleRanges: List<ContentRawStateInlineStyleRange> = emptyList(),
    @SerializedName("text") val text: String? = null,
    @SerializedName("type") val type: String? = null,
    @SerializedName("key") val key: String? = null,
    @SerializedName("entityRanges") val entityRanges: List<ContentRawStateEntityRange> = emptyList()
)
