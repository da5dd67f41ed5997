/*
 * Holds the image response, which Gson reads from the imageData JSON key.
 */
package com.melnevex.tunwalai.android.api.data.ai_character

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * imageData is nullable, so readers must handle a null value.
 */
@Keep
data class CharacterImageFromConceptResponse(
    @SerializedName("imageData") val imageData: String?,
)
