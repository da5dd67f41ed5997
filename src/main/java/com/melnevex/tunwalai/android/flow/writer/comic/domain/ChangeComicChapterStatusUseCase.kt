/*
 * Changes one comic chapter's status. It passes the request model's melnevexId, chapterId and
 * status to ComicWriterRepository.changeComicChapterStatus and returns that Boolean unchanged.
 */
package com.melnevex.tunwalai.android.flow.writer.comic.domain

import com.melnevex.shared.models.writer.comic.ChangeComicChapterStatusRequestModel
import com.melnevex.tunwalai.android.common.domain.FlowUseCase

class ChangeComicChapterStatusUseCase(
    private val comicWriterRepository: ComicWriterRepository,
) : FlowUseCase<ChangeComicChapterStatusRequestModel, Boolean>() {

    /**
     * Nothing is checked or mapped here, and status passes through as an Int.
     */
    override suspend fun execute(params: ChangeComicChapterStatusRequestModel): Boolean {
        return comicWriterRepository.changeComicChapterStatus(
            melnevexId = params.melnevexId,
            chapterId = params.chapterId,
            status = params.status,
        )
    }
}
