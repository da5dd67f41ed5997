/*
 * Holds the feed's WidgetItem list; a missing items key leaves it null.
 */
package com.melnevex.shared.models.ai_character.feed

import com.google.gson.annotations.SerializedName

data class DataSection(
    @SerializedName("items")
    val items: List<WidgetItem>? = null
)
