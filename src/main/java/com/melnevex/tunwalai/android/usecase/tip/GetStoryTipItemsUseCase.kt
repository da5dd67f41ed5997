/*
 * Fetches the tip item summaries for a story, given as a plain String, by handing that string to
 * the repository on the IO dispatcher.
 */
package com.melnevex.tunwalai.android.usecase.tip

import com.melnevex.tunwalai.android.common.domain.UseCase
import com.melnevex.tunwalai.android.usecase.tip.model.TipItemSummary
import com.melnevex.tunwalai.android.usecase.tip.repository.TipRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetStoryTipItemsUseCase(
    private val repository: TipRepository,
) : UseCase<String, List<TipItemSummary>>() {
    override suspend fun execute(parameters: String): List<TipItemSummary> =
        withContext(Dispatchers.IO) {
            // The string is passed through unchanged, with no checks.
            repository.getStoryTipItems(parameters)
        }
}
