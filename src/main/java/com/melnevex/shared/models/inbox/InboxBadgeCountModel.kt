/*
 * Holds three new-item counts that Gson reads from differently named JSON keys; a missing key
 * leaves zero.
 */
package com.melnevex.shared.models.inbox

import com.google.gson.annotations.SerializedName

data class InboxBadgeCountModel(
    @SerializedName("newMessageCount")
    val inbox: Int = 0,
    @SerializedName("newAnnouncementCount")
    val announce: Int = 0,
    @SerializedName("newReceivedItemCount")
    val item: Int = 0
)
