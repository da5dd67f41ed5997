/*
 * Groups character tags under a single category name, mapped by Gson from the JSON keys "category"
 * and "tags".
 */
package com.melnevex.tunwalai.android.api.data.ai_character

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CharacterTagGroupResponse(
    @SerializedName("category") val category: String,
    @SerializedName("tags") val tags: List<CharacterTagItemResponse>
)
