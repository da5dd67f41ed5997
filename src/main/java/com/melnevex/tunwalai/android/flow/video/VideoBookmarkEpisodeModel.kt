/*
 * Holds an optional episode ID and title, both null by default.
 */
package com.melnevex.tunwalai.android.flow.video

data class VideoBookmarkEpisodeModel(
    val episodeId: Int? = null,
    val title: String? = null,
)
