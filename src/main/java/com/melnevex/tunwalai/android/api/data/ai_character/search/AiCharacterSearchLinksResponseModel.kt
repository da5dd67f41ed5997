/*
 * Paging block of a search response; every field defaults to null, so a response lacking any of
 * these keys still parses.
 */
package com.melnevex.tunwalai.android.api.data.ai_character.search

import com.google.gson.annotations.SerializedName

data class AiCharacterSearchLinksResponseModel(
    @SerializedName("prev")
    val prev: String? = null,
    @SerializedName("next")
    val next: String? = null,
    @SerializedName("isEnd")
    val isEnd: Boolean? = null,
    @SerializedName("total")
    val total: Int? = null,
)
