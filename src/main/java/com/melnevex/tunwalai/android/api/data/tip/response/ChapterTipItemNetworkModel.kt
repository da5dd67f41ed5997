/*
 * A tip item inside a chapter tip, with its id, title, image link and the quantity given.
 */
package com.melnevex.tunwalai.android.api.data.tip.response

import com.google.gson.annotations.SerializedName

data class ChapterTipItemNetworkModel(
    @SerializedName("id")
    val id: Int = 0,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("imageUrl")
    val imageUrl: String? = null,
    @SerializedName("quantity")
    val quantity: Int = 0
)
