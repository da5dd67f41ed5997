/*
 * Gson maps the paging block of a purchase-history response, with string cursors, an end flag and
 * a total count.
 */
package com.melnevex.tunwalai.android.api.data.purchasedhistory

import com.google.gson.annotations.SerializedName

/**
 * The fields are nullable, so callers must treat a null isEnd as not known.
 */
data class DreamChatPurchaseHistoryPaginationModel(
    @SerializedName("next") val next: String? = null,
    @SerializedName("prev") val prev: String? = null,
    @SerializedName("isEnd") val isEnd: Boolean? = null,
    @SerializedName("total") val total: Int? = null
)
