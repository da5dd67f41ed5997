/*
 * Top-level payload of one search page: the item list and its paging links, both with empty
 * defaults when those keys are missing.
 */
package com.melnevex.tunwalai.android.api.data.ai_character.search

import com.google.gson.annotations.SerializedName

data class AiCharacterSearchDataResponseModel(
    @SerializedName("items")
    val items: List<AiCharacterSearchItemResponseModel> = emptyList(),
    @SerializedName("links")
    val links: AiCharacterSearchLinksResponseModel = AiCharacterSearchLinksResponseModel(),
)
