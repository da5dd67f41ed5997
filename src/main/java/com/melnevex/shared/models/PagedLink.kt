/*
 * Holds paging links, an end flag and a total mapped from JSON by Gson. Every field is nullable,
 * so callers must handle any of them being absent.
 */
package com.melnevex.shared.models

import com.google.gson.annotations.SerializedName

data class PagedLink(
    @SerializedName("next")
    var next: String?,
    @SerializedName("prev")
    var prev: String?,
    @SerializedName("isEnd")
    var isEnd: Boolean?,
    @SerializedName("total")
    var total: Int?
)
