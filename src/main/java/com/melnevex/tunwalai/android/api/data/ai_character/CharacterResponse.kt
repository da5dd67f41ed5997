/*
 * Holds one page of character items decoded by Gson from the "items" and "pagination" keys; either
 * may be null when absent.
 */
package com.melnevex.tunwalai.android.api.data.ai_character

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CharacterResponse(
    @SerializedName("items") val items: List<CharacterItem>? = null,
    @SerializedName("pagination") val pagination: Pagination? = null
)
