/*
 * Holds one claimed item history entry read by Gson; the JSON key referenceCode fills refCode, and
 * claimedAt stays a raw string.
 */
package com.melnevex.shared.models.inbox.item_inbox.history

import com.google.gson.annotations.SerializedName

data class ClaimedItemHistoryModel(

    @SerializedName("id")
    val id: Int,

    @SerializedName("title")
    val title: String,

    @SerializedName("referenceCode")
    val refCode: String,

    @SerializedName("claimedAt")
    val claimedAt: String

)
