/*
 * Enumerates segment kinds; each is serialized by Gson and printed by toString as its string
 * value, and can be looked up again from that string.
 */
package com.melnevex.library.writer.novel.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

enum class SegmentType(val value: String) : Serializable {
    @SerializedName("paragraph")
    Paragraph("paragraph"),

    @SerializedName("image")
    Image("image"),

    @SerializedName("social/instagram")
    Instagram("social/instagram"),

    @SerializedName("social/facebook")
    Facebook("social/facebook"),

    @SerializedName("social/twitter")
    Twitter("social/twitter"),

    @SerializedName("social/youtube")
    Youtube("social/youtube"),

    @SerializedName("unknown")
    Unknown("unknown");

    override fun toString(): String {
        return value
    }

    companion object {
        /**
         * Built once from all constants and keyed by value.
         */
        private val map = values().associateBy(SegmentType::value)
        /**
         * Returns null for any string not in the map; Unknown comes back only for "unknown".
         */
        fun fromType(value: String) = map[value]
    }
}
