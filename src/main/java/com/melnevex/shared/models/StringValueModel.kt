package com.melnevex.shared.models

import com.google.gson.annotations.SerializedName

/**
 * A single text answer, such as an id looked up or the URL of an uploaded image.
 */
data class StringValueModel(
    @SerializedName("value")
    val value: String = ""
)
