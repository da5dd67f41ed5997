/*
 * Holds paging data for a writer listing: the next and prev strings, the total count and an isEnd
 * flag, each read by Gson from the matching JSON key.
 */
package com.melnevex.shared.models

import com.google.gson.annotations.SerializedName

data class WriterLinkModel(
    @SerializedName("isEnd") val isEnd: Boolean,
    @SerializedName("next") val next: String,
    @SerializedName("prev") val prev: String,
    @SerializedName("total") val total: Int
)
