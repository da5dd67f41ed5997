package com.melnevex.tunwalai.android.flow.video.player.model

import com.google.gson.annotations.SerializedName

/**
 * The playable content of one episode: the player loads contentUrl.
 */
data class VideoContentModel(
    @SerializedName("contentUrl")
    val contentUrl: String? = null,
)
