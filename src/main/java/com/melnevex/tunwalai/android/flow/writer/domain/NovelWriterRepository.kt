/*
 * Declares the suspend operations for creating, updating and deleting a novel story under a
 * numeric user id.
 */
package com.melnevex.tunwalai.android.flow.writer.domain

import com.melnevex.shared.models.writer.NovelStoryUpsertRequestModel
import com.melnevex.shared.models.writer.WriterStoryInfo

interface NovelWriterRepository {
    suspend fun createNovelStory(melnevexNumericId: String, requestModel: NovelStoryUpsertRequestModel): WriterStoryInfo
    suspend fun updateNovelStory(
        melnevexNumericId: String,
        storyId: String,
        requestModel: NovelStoryUpsertRequestModel
    ): WriterStoryInfo

    /**
     * Returns nothing, so completing without an exception is the only success signal.
     */
    suspend fun deleteNovelStory(melnevexNumericId: String, storyId: String)
}
