/*
 * Groups a video id, an episode id and a duration into one immutable value.
 */
package com.melnevex.shared.models.v2.story

data class LocalVideoWatchHistoryRequestModel(
    val videoId: Int,
    val videoEpisodeId: Int,
    val duration: Int
)
