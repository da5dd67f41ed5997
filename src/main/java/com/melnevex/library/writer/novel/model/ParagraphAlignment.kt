/*
 * Paragraph alignment values; Gson and toString both write each one as its lowercase string.
 */
package com.melnevex.library.writer.novel.model

import com.google.gson.annotations.SerializedName

enum class ParagraphAlignment(val value: String) {
    @SerializedName("left")
    Left("left"),

    @SerializedName("center")
    Center("center"),

    @SerializedName("right")
    Right("right"),

    @SerializedName("indent")
    Indent("indent");

    override fun toString(): String {
        return value
    }

    companion object {
        /**
         * Matching is exact and case-sensitive, so any other input, such as "Center" or "justify",
         * falls back to Indent.
         */
        fun map(value: String): ParagraphAlignment {
            return when (value) {
                Left.value -> Left
                Center.value -> Center
                Right.value -> Right
                else -> Indent
            }
        }
    }
}
