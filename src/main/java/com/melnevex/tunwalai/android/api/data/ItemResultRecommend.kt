/*
 * Same shape as ItemResultPagination: T1 items under "items", T2 under "links".
 */
package com.melnevex.tunwalai.android.api.data

import com.google.gson.annotations.SerializedName

data class ItemResultRecommend<T1, T2>(
    @SerializedName("items") val items: List<T1>,
    @SerializedName("links") val links: T2,
)
