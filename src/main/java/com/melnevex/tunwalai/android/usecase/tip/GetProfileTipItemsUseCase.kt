/*
 * Fetches tip item summaries for a profile target, handing the string parameter straight to
 * TipRepository on the IO dispatcher and returning its list unchanged.
 */
package com.melnevex.tunwalai.android.usecase.tip

import com.melnevex.tunwalai.android.common.domain.UseCase
import com.melnevex.tunwalai.android.usecase.tip.model.TipItemSummary
import com.melnevex.tunwalai.android.usecase.tip.repository.TipRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Loads the tip item summaries for one profile target.
 */
class GetProfileTipItemsUseCase(
    private val repository: TipRepository
) : UseCase<String, List<TipItemSummary>>() {

    /**
     * Any target string, even an empty one, is passed on without checks; repository errors
     * propagate out of withContext.
     */
    override suspend fun execute(parameters: String): List<TipItemSummary> =
        withContext(Dispatchers.IO) { repository.getProfileTipItems(parameters) }
}
