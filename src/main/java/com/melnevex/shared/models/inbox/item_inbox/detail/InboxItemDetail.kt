package com.melnevex.shared.models.inbox.item_inbox.detail

import com.google.gson.annotations.SerializedName

/**
 * One item (or code) an inbox message gives: its name, picture and the amount as shown.
 */
data class InboxItemDetail(
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("itemImageUrl")
    val itemImageUrl: String? = null,
    @SerializedName("amountDisplay")
    val amountDisplay: String? = null,
)
