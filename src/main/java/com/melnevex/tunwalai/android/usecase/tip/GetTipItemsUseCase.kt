/*
 * Fetches the full list of tip items and needs no input. It calls the repository on the IO
 * dispatcher with a fixed false flag.
 */
package com.melnevex.tunwalai.android.usecase.tip

import com.melnevex.tunwalai.android.common.domain.UseCase
import com.melnevex.tunwalai.android.usecase.tip.model.TipItem
import com.melnevex.tunwalai.android.usecase.tip.repository.TipRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetTipItemsUseCase(
    private val repository: TipRepository,
) : UseCase<Unit, List<TipItem>>() {
    override suspend fun execute(parameters: Unit): List<TipItem> =
        withContext(Dispatchers.IO) {
            // Callers have no way to change this flag.
            repository.getTipItems(false)
        }
}
