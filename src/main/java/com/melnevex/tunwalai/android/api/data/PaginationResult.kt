/*
 * Holds one page of T items with a start value and a hasPageNext flag.
 */
package com.melnevex.tunwalai.android.api.data

import com.google.gson.annotations.SerializedName

data class PaginationResult<T>(
    @SerializedName("start") val start: Int,
    @SerializedName("items") val items : List<T>,
    @SerializedName("hasPageNext") val hasPageNext: Boolean,
)
