/*
 * Unwraps each Pinto ebook list result and publishes it to the view model's Pinto flow, which
 * backs the Pinto row of the display list.
 */
package com.melnevex.tunwalai.android.flow.writer.comic

import com.melnevex.shared.models.pintoebooks.PintoNodeEbookDetail
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.common.get

import kotlinx.coroutines.flow.FlowCollector

class PintoListCollector<T>(
    private val viewModel: EditComicDetailViewModel,
) : FlowCollector<Result<List<PintoNodeEbookDetail>>> {
    override suspend fun emit(value: Result<List<PintoNodeEbookDetail>>) {
        // A null from get() returns early and leaves the previous list in place.
        val result = value.get() ?: return
        viewModel._pintoList.emit(result)
    }
}
