package com.melnevex.tunwalai.android.flow.writer.domain

import com.melnevex.shared.models.writer.NovelStoryUpsertRequestModel

/**
 * melnevexNumericId serves both the presigned cover upload and the create call.
 */
data class CreateNovelStoryUseCaseParams(
    val melnevexNumericId: String,
    val requestModel: NovelStoryUpsertRequestModel,
)
