/*
 * Groups a numeric id, a story id and an upsert request model into one value.
 */
package com.melnevex.tunwalai.android.flow.writer.domain

import com.melnevex.shared.models.writer.NovelStoryUpsertRequestModel

data class UpdateNovelStoryUseCaseParams(
    val melnevexNumericId: String,
    val storyId: String,
    val requestModel: NovelStoryUpsertRequestModel
)
