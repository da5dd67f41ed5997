/*
 * Paging details read from JSON by Gson: next and previous page links, a total count and an end
 * flag.
 */
package com.melnevex.tunwalai.android.api.data.purchasedhistory

import com.google.gson.annotations.SerializedName

class PurchasedItemNavLinkModel {
    @SerializedName("next")
    lateinit var nxtPage: String
        private set

    @SerializedName("prev")
    private lateinit var prevPage: String

    @SerializedName("total")
    var total: Int = 0
        private set

    @SerializedName("isEnd")
    private var isEnd: Boolean = false


}
