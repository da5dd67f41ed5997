/*
 * Wraps a home feed JSON reply whose items list may be null.
 */
package com.melnevex.shared.models.video

import com.google.gson.annotations.SerializedName

data class VideoHomeFeedResponse(
    @field:SerializedName("items") val items: List<VideoWidget>?
)
