/*
 * Wraps a page of AiCharacterResponseModel items and pagination decoded by Gson, and toList gives
 * callers a list that is never null.
 */
package com.melnevex.tunwalai.android.api.data.ai_character

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.melnevex.shared.models.ai_character.AiCharacterResponseModel

@Keep
data class CharactersByUserIdResponse(
    @SerializedName("items") val items: List<AiCharacterResponseModel>? = null,
    @SerializedName("pagination") val pagination: Pagination? = null
) {
    /**
     * When the "items" key is missing or null, this returns an empty list, so callers can iterate
     * without a null check.
     */
    fun toList(): List<AiCharacterResponseModel> {
        return items ?: emptyList()
    }
}
