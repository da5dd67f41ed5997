/*
 * Fetches tip item summaries for a writer on the IO dispatcher. It returns the same TipItemSummary
 * type as GetStoryTipItemsUseCase but is keyed by GetWriterTipItemsParams, which goes whole to the
 * repository.
 */
package com.melnevex.tunwalai.android.usecase.tip

import com.melnevex.tunwalai.android.common.domain.UseCase
import com.melnevex.tunwalai.android.usecase.tip.model.GetWriterTipItemsParams
import com.melnevex.tunwalai.android.usecase.tip.model.TipItemSummary
import com.melnevex.tunwalai.android.usecase.tip.repository.TipRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetWriterTipItemsUseCase(
    private val repository: TipRepository,
) : UseCase<GetWriterTipItemsParams, List<TipItemSummary>>() {
    override suspend fun execute(parameters: GetWriterTipItemsParams): List<TipItemSummary> =
        withContext(Dispatchers.IO) {
            repository.getWriterTipItems(parameters)
        }
}
