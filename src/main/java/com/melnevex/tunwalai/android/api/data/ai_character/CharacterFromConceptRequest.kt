/*
 * Request body carrying a concept text, a name and a list of tags, none of which may be null.
 */
package com.melnevex.tunwalai.android.api.data.ai_character

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CharacterFromConceptRequest(
    @SerializedName("concept")
    val concept: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("tags")
    val tags: List<String>
)
