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
    ;

    /**
     * The kind of a chapter's content. The ordinal doubles as the reader pager's view type, so
     * keep the order.
     */
    enum class ContentType {
        @SerializedName("novel")
        NOVEL,
        @SerializedName("chat")
        CHAT,
        @SerializedName("comic")
        COMIC,
    }
}
