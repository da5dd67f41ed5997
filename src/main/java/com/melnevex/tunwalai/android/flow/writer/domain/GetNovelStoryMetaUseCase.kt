package com.melnevex.tunwalai.android.flow.writer.domain

import com.melnevex.tunwalai.android.common.domain.UseCase
import com.melnevex.tunwalai.android.flow.writer.domain.model.NovelStoryMeta
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Use case for loading novel story metadata on the IO dispatcher.
 *
 * The output type is NovelStoryMeta (domain model).
 */
class GetNovelStoryMetaUseCase(
    private val novelStoryMetaRepository: NovelStoryMetaRepository
) : UseCase<String, NovelStoryMeta>() {

    /**
     * The parameter is forwarded as melnevexNumericId, and the repository call is moved to
     * Dispatchers.IO so callers may invoke this from the main thread.
     */
    override suspend fun execute(parameters: String): NovelStoryMeta = withContext(Dispatchers.IO) {
        novelStoryMetaRepository.getNovelStoryMeta(parameters)
    }
}
