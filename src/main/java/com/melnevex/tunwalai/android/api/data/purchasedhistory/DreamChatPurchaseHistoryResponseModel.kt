/*
 * Gson maps one page of purchase history, with its rows and an optional pagination block.
 */
package com.melnevex.tunwalai.android.api.data.purchasedhistory

import com.google.gson.annotations.SerializedName

/**
 * A missing items key keeps the empty-list default. An explicit JSON null still sets items to
 * null.
 */
data class DreamChatPurchaseHistoryResponseModel(
    @SerializedName("items") val items: List<DreamChatPurchaseHistoryItemModel> = emptyList(),
    @SerializedName("pagination") val pagination: DreamChatPurchaseHistoryPaginationModel? = null
)
