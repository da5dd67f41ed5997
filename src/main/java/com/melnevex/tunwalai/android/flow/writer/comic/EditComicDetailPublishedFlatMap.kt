/*
 * Turns a comic detail response into a single Boolean that is true only when status equals 1, and
 * emits it into the caller's collector.
 */
package com.melnevex.tunwalai.android.flow.writer.comic

import com.melnevex.shared.models.comic.EditComicDetailResponseModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow

class EditComicDetailPublishedFlatMap() {
    suspend operator fun invoke(
        collector: FlowCollector<Boolean>,
        it: EditComicDetailResponseModel,
    ) {
        collector.emitAll(
            flow {
                emit(it.status == 1)
            }
        )
    }
}
