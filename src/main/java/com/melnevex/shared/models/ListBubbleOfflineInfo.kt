package com.melnevex.shared.models

import com.google.gson.annotations.SerializedName
import com.melnevex.shared.models.services.model.ContentEvent

/**
 * The messages of a chat chapter saved for offline reading; image events point at the copies
 * downloaded with them.
 */
class ListBubbleOfflineInfo {
    @SerializedName("events")
    var events: List<ContentEvent>? = null
}
