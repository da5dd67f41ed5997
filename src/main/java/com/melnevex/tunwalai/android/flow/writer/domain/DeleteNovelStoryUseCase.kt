/*
 * Deletes a writer's novel story by passing the numeric id and the story id to the repository on
 * the IO dispatcher.
 */
package com.melnevex.tunwalai.android.flow.writer.domain

import com.melnevex.tunwalai.android.common.domain.UseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DeleteNovelStoryUseCase(
    private val novelWriterRepository: NovelWriterRepository,
) : UseCase<DeleteNovelStoryUseCaseParams, Unit>() {

    /**
     * The result is Unit, so a successful delete is shown only by not throwing.
     */
    override suspend fun execute(parameters: DeleteNovelStoryUseCaseParams): Unit = withContext(Dispatchers.IO) {
        novelWriterRepository.deleteNovelStory(parameters.melnevexNumericId, parameters.storyId)
    }

}
