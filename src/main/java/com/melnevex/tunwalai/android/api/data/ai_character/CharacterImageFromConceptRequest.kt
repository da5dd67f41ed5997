/*
 * Request body that Gson serializes to ask for a character image from a concept and a style.
 */
package com.melnevex.tunwalai.android.api.data.ai_character

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Callers must supply concept and style, while model and currency fall back to their defaults when
 * omitted.
 */
@Keep
data class CharacterImageFromConceptRequest(
    @SerializedName("concept") val concept: String,
    @SerializedName("style") val style: String,
    @SerializedName("model") val model: String = "basic",
    @SerializedName("currency") val currency: String = "free",
)
