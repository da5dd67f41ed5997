/*
 * Groups a titled list of Character entries with a link and an integer period, as Gson reads them
 * from JSON.
 */
package com.melnevex.shared.models.ai_character.feed

import com.google.gson.annotations.SerializedName

data class CharacterTab(
    @SerializedName("title")
    val title: String? = null,

    @SerializedName("linkUrl")
    val linkUrl: String? = null,

    @SerializedName("period")
    val period: Int? = null,

    @SerializedName("items")
    val items: List<Character>? = null,
)
