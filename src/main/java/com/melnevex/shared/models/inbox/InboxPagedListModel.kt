/*
 * Holds one page of inbox items plus paging links; Gson fills items from either the items or the
 * inboxItems key.
 */
package com.melnevex.shared.models.inbox

import com.google.gson.annotations.SerializedName
import com.melnevex.shared.models.PagedLink

data class InboxPagedListModel(
    @SerializedName(value = "items", alternate = ["inboxItems"])
    val items: List<InboxItem>?,
    @SerializedName("links")
    val pagedLink: PagedLink?
)
