package com.melnevex.tunwalai.android.flow.writer.domain

import com.melnevex.tunwalai.android.flow.writer.domain.model.NovelStoryMeta

/**
 * The domain use case depends on this interface, not on WriterService.
 */
interface NovelStoryMetaRepository {
    /**
     * Retrieve novel story meta for a numeric Melnevex user id.
     */
    suspend fun getNovelStoryMeta(melnevexNumericId: String): NovelStoryMeta
}
