/*
 * Forwards every emitted list of draft chapter entities, unchanged, into the view model's draft
 * chapter flow, with no filtering or unwrapping.
 */
package com.melnevex.tunwalai.android.flow.writer.comic

import com.melnevex.tunwalai.android.database.model.ComicChapterEntity

import kotlinx.coroutines.flow.FlowCollector

class ComicDraftChapterListCollector<T>(
    private val viewModel: EditComicDetailViewModel,
) : FlowCollector<List<ComicChapterEntity>> {
    override suspend fun emit(value: List<ComicChapterEntity>) {
        viewModel._editComicDetailDraftChapterList.emit(value)
    }
}
