/*
 * Unwraps each comic detail result and passes it to the view model's detail flow.
 */
package com.melnevex.tunwalai.android.flow.writer.comic

import com.melnevex.shared.models.comic.EditComicDetailResponseModel
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.common.get

import kotlinx.coroutines.flow.FlowCollector

class EditComicDetailCollector<T>(
    private val viewModel: EditComicDetailViewModel,
) : FlowCollector<Result<EditComicDetailResponseModel>> {
    override suspend fun emit(value: Result<EditComicDetailResponseModel>) {
        // A null from get() skips the emit entirely, so the flow keeps its previous detail.
        value.get()
            ?.let { viewModel._editComicDetail.emit(it) }
    }
}
