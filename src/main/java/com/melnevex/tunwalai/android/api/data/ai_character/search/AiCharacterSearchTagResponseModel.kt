/*
 * One tag attached to a search item, with four string fields that each stay null when their key is
 * absent.
 */
package com.melnevex.tunwalai.android.api.data.ai_character.search

import com.google.gson.annotations.SerializedName

data class AiCharacterSearchTagResponseModel(
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("value")
    val value: String? = null,
    @SerializedName("category")
    val category: String? = null,
)
