/*
 * Fetches the statistics of one comic story through ComicWriterRepository as a FlowUseCase. The
 * request model goes in and the repository's ComicStoryStatResponseModel comes back. The use case
 * adds no checks, caching or mapping between the two.
 */
package com.melnevex.tunwalai.android.flow.my_story.comic

import com.melnevex.shared.models.writer.comic.ComicStoryStatRequestModel
import com.melnevex.shared.models.writer.comic.ComicStoryStatResponseModel
import com.melnevex.tunwalai.android.common.domain.FlowUseCase
import com.melnevex.tunwalai.android.flow.writer.comic.domain.ComicWriterRepository

class GetComicStoryStatUseCase(
    private val comicWriterRepository: ComicWriterRepository
) : FlowUseCase<ComicStoryStatRequestModel, ComicStoryStatResponseModel>() {
    /**
     * Unpacks the request into the repository's two arguments, melnevexId and isEnded, and returns
     * the result unchanged.
     */
    override suspend fun execute(params: ComicStoryStatRequestModel): ComicStoryStatResponseModel {
        return comicWriterRepository.getComicStoryStat(
            params.melnevexId,
            params.isEnded
        )
    }
}
