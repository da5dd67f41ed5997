/*
 * Names segment style flags, each Gson-serialized as the same lowercase string its value property
 * holds.
 */
package com.melnevex.library.writer.novel.model

import com.google.gson.annotations.SerializedName

enum class SegmentStyleFlag(val value: String) {
    @SerializedName("unindented")
    UnIndented("unindented"),

    @SerializedName("header")
    Header("header"),

    @SerializedName("subheader")
    SubHeader("subheader");
}
