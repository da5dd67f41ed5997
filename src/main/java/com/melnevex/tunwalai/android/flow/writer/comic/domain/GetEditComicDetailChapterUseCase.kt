/*
 * Loads all chapters of a comic under edit by requesting pages of PAGE_SIZE until a page comes
 * back short.
 */
package com.melnevex.tunwalai.android.flow.writer.comic.domain

import com.melnevex.shared.models.comic.ComicChapterData
import com.melnevex.shared.models.comic.EditComicDetailChapterRequestModel
import com.melnevex.tunwalai.android.common.domain.FlowUseCase

class GetEditComicDetailChapterUseCase(private val comicWriterRepository: ComicWriterRepository) :
    FlowUseCase<EditComicDetailChapterRequestModel, List<ComicChapterData>>() {

    override suspend fun execute(params: EditComicDetailChapterRequestModel): List<ComicChapterData> {
        val editComicDetailChapterData = arrayListOf<ComicChapterData>()
        // Holds the item offset passed as skip, not a page number.
        var pageIndex = 0
        while (true) {
            val editComicDetailChapterResponse = comicWriterRepository.getEditComicDetailChapter(
                requestModel = params,
                skip = pageIndex,
                take = PAGE_SIZE
            )
            editComicDetailChapterData.addAll(editComicDetailChapterResponse.chapters)
            // With 120 chapters, the calls use skip 0, 50 and 100, and the third call returns 20,
            // which ends the loop. Exactly 100 chapters needs a fourth, empty call.
            if (editComicDetailChapterResponse.chapters.size < PAGE_SIZE) break
            pageIndex += PAGE_SIZE
        }
        return editComicDetailChapterData
    }

    companion object {
        private const val PAGE_SIZE = 50
    }
}
