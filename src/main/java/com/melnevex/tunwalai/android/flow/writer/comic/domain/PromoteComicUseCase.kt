/*
 * Returns the repository's Boolean result for a comic promotion request, and any repository
 * exception passes out unchanged.
 */
package com.melnevex.tunwalai.android.flow.writer.comic.domain

import com.melnevex.shared.models.writer.PromoteComicRequestModel
import com.melnevex.tunwalai.android.common.domain.FlowUseCase

/**
 * Promotes a comic by forwarding melnevexId and storyId to the repository.
 */
class PromoteComicUseCase(
    private val comicWriterRepository: ComicWriterRepository
) :
    FlowUseCase<PromoteComicRequestModel, Boolean>() {

    /**
     * The request object itself never reaches the repository, only its two ids.
     */
    override suspend fun execute(params: PromoteComicRequestModel): Boolean {
        return comicWriterRepository.promoteComic(
            params.melnevexId,
            params.storyId
        )
    }

}
