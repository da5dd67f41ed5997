/*
 * Wraps one Long count that Gson reads from the JSON key "value".
 */
package com.melnevex.shared.models

import com.google.gson.annotations.SerializedName

data class StoryFavoriteStatModel (
    @SerializedName("value")
    val value: Long
)
