/*
 * Unwraps each chapter list result and publishes both the list and its size to the view model's
 * flows.
 */
package com.melnevex.tunwalai.android.flow.writer.comic

import com.melnevex.shared.models.comic.ComicChapterData
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.common.get

import kotlinx.coroutines.flow.FlowCollector

class EditComicDetailChapterListCollector<T>(
    private val viewModel: EditComicDetailViewModel,
) : FlowCollector<Result<List<ComicChapterData>>> {
    override suspend fun emit(value: Result<List<ComicChapterData>>) {
        // When get() yields null, neither flow receives anything, so the list and the count stay
        // in step.
        val result = value.get() ?: return
        viewModel._editComicDetailChapterList.emit(result)
        viewModel._chapterCount.emit(result.size)
    }
}
