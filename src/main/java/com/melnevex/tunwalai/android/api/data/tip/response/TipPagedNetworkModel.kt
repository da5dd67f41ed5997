/*
 * Wraps one page of items of type T with the server's total count.
 */
package com.melnevex.tunwalai.android.api.data.tip.response

import com.google.gson.annotations.SerializedName

data class TipPagedNetworkModel<T>(
    @SerializedName("items") val items: List<T>,
    @SerializedName("totalItems") val totalItems: Int,
)
