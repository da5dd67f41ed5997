/*
 * Emits the title of a comic detail response into the caller's collector as a one-element flow;
 * because the collector is typed Any?, the title passes through unchanged.
 */
package com.melnevex.tunwalai.android.flow.writer.comic

import com.melnevex.shared.models.comic.EditComicDetailResponseModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow

class EditComicDetailTitleFlatMap() {
    suspend operator fun invoke(
        collector: FlowCollector<Any?>,
        it: EditComicDetailResponseModel,
    ) {
        collector.emitAll(
            flow {
                emit(it.title)
            }
        )
    }
}
