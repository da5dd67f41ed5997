package com.melnevex.shared.models

import com.google.gson.annotations.SerializedName

/**
 * The ebook API's answer with a page of the member's ebook purchases.
 */
data class BasePurchaseHistoryEbook(
    @SerializedName("apiVersion") override val apiVersion: String = "1",
    @SerializedName("data") override val data: PurchaseHistoryEbookModel
) : IApiResult<PurchaseHistoryEbookModel>
