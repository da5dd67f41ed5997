/*
 * Gets the tip items from the repository on the IO dispatcher and returns that list unchanged; the
 * Unit parameter carries no input.
 */
package com.melnevex.tunwalai.android.usecase.tip

import com.melnevex.tunwalai.android.common.domain.UseCase
import com.melnevex.tunwalai.android.usecase.tip.model.TipItem
import com.melnevex.tunwalai.android.usecase.tip.repository.TipRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RefreshTipItemsUseCase(
    private val repository: TipRepository,
) : UseCase<Unit, List<TipItem>>() {
    override suspend fun execute(parameters: Unit): List<TipItem> {
        return withContext(Dispatchers.IO) {
            // forceRefresh is always true here, so every call takes the repository's forced path.
            repository.getTipItems(forceRefresh = true)
        }
    }
}
