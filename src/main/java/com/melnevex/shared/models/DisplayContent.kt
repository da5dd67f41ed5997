package com.melnevex.shared.models

import com.google.gson.annotations.SerializedName

enum class DisplayContent {
    /**
     * Unknown has no serialized name, so Gson matches it only by "Unknown". Any other unmatched
     * string reads as null.
     */
    Unknown,
    @SerializedName("html")
    Html,
    @SerializedName("segment")
    Segment,
}
