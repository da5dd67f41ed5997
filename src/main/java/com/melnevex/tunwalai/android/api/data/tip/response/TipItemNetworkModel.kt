/*
 * A tip item priced in coins, where ChapterTipItemNetworkModel holds a quantity in that slot.
 */
package com.melnevex.tunwalai.android.api.data.tip.response

import com.google.gson.annotations.SerializedName

data class TipItemNetworkModel(
    @SerializedName("id")
    val id: Int = 0,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("imageUrl")
    val imageUrl: String? = null,
    @SerializedName("coinAmount")
    val coinAmount: Int = 0
)
