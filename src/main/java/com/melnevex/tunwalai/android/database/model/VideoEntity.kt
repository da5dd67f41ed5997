/*
 * Room row keeping one position per (episodeId, videoId) pair, its composite key.
 */
package com.melnevex.tunwalai.android.database.model

import androidx.room.Entity

@Entity(tableName = "video_entity", primaryKeys = ["episodeId", "videoId"])
data class VideoEntity(
        val episodeId: Long,
        val videoId: Long,
        val position: Long,
)
