package com.melnevex.tunwalai.android.api.data.ai_character

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Cursor paging of a list response: the cursors of the next and previous pages, whether this is the last page, and the total count. A missing key stays null.
 */
@Keep
data class Pagination(
    @SerializedName("next")
    val next: String? = null,
    @SerializedName("prev")
    val prev: String? = null,
    @SerializedName("isEnd")
    val isEnd: Boolean? = null,
    @SerializedName("total")
    val total: Int? = null,
)
