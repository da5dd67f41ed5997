package com.melnevex.tunwalai.android.flow.writer.comic

import com.melnevex.shared.models.writer.comic.SortComicChapterRequestModel
import com.melnevex.tunwalai.android.common.domain.FlowUseCase
import com.melnevex.tunwalai.android.flow.writer.comic.domain.ComicWriterRepository

/**
 * Saves a comic's chapter order: the chapter ids in their new order, first chapter first.
 */
class SortComicChapterUseCase(
    private val comicWriterRepository: ComicWriterRepository,
) : FlowUseCase<SortComicChapterRequestModel, Boolean>() {

    override suspend fun execute(params: SortComicChapterRequestModel): Boolean {
        return comicWriterRepository.sortComicChapter(
            melnevexId = params.melnevexId,
            storyId = params.storyId,
            listChapterId = params.listChapterId,
        )
    }
}
