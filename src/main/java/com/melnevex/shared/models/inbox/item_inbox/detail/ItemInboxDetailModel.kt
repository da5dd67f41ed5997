package com.melnevex.shared.models.inbox.item_inbox.detail

import com.google.gson.annotations.SerializedName

/**
 * An item message of the inbox: a reward or code sent to the member, what it contains, until
 * when it can be redeemed (expireAt, a server date-time) and whether it went to their inventory.
 * messageType "Code" is a code to copy.
 */
data class ItemInboxDetailModel(
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("message")
    val message: String? = null,
    @SerializedName("imageUrl")
    val imageUrl: String? = null,
    @SerializedName("badgeImageUrl")
    val badgeImageUrl: String? = null,
    @SerializedName("messageType")
    val messageType: String? = null,
    @SerializedName("expireAt")
    val expireAt: String? = null,
    @SerializedName("referenceCode")
    val referenceCode: String? = null,
    @SerializedName("remark")
    val remark: String = "",
    @SerializedName("hasInventoryItem")
    val hasInventoryItem: Boolean = false,
    @SerializedName("details")
    val details: MutableList<InboxItemDetail> = mutableListOf(),
)
