/*
 * Lists the two text style flags, each Gson-serialized as its lowercase value string.
 */
package com.melnevex.library.writer.novel.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

enum class TextNodeStyleFlag(val value: String) : Serializable {
    @SerializedName("bold")
    Bold("bold"),

    @SerializedName("italic")
    Italic("italic");
}
