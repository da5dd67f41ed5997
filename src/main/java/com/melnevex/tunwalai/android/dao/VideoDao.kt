/*
 * Manages stored video entities. getVideo reads one row, or null when the table is empty, and rows
 * are deleted singly by primary key or all together.
 */
package com.melnevex.tunwalai.android.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Query
import com.melnevex.tunwalai.android.database.model.VideoEntity

@Dao
interface VideoDao {

    @Delete()
    suspend fun delete(videoEntity: VideoEntity)

    @Query("DELETE FROM video_entity")
    suspend fun deleteAllVideos()

    @Query("SELECT * FROM video_entity LIMIT 1")
    suspend fun getVideo(): VideoEntity?
}
