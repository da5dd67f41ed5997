/*
 * Describes one character tag decoded by Gson, where @Keep and @SerializedName keep each JSON key
 * bound to its field after code shrinking.
 */
package com.melnevex.tunwalai.android.api.data.ai_character

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CharacterTagItemResponse(
    @SerializedName("id") val id: String,
    @SerializedName("value") val value: String,
    @SerializedName("name") val name: String,
    @SerializedName("icon") val icon: String,
    @SerializedName("description") val description: String
)
