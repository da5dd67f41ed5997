package com.melnevex.shared.models.ai_character.feed

import com.google.gson.annotations.SerializedName

/**
 * One section of the AI character feed. widgetTypeId picks how it is drawn; characters fill plain
 * sections and characterTabs the leaderboard. Every property defaults to null, so any key missing
 * from the JSON stays null.
 */
data class WidgetItem(
    @SerializedName("widgetTypeId")
    val widgetTypeId: Int? = null,

    @SerializedName("displayName")
    val displayName: String? = null,

    @SerializedName("subDisplayName")
    val subDisplayName: String? = null,

    @SerializedName("linkUrl")
    val linkUrl: String? = null,

    @SerializedName("characters")
    val characters: List<Character>? = null,

    @SerializedName("characterTabs")
    val characterTabs: List<CharacterTab>? = null,
)
