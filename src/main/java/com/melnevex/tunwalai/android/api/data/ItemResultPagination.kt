/*
 * Pairs a list of T1 items with a links object of type T2.
 */
package com.melnevex.tunwalai.android.api.data

import com.google.gson.annotations.SerializedName

data class ItemResultPagination<T1, T2>(
    @SerializedName("items") val items: List<T1>,
    @SerializedName("links") val links: T2,
)
