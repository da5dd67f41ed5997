/*
 * Loads the tip items for a chapter from the tip repository, running the call on the IO
 * dispatcher.
 */
package com.melnevex.tunwalai.android.usecase.tip

import com.melnevex.tunwalai.android.common.domain.UseCase
import com.melnevex.tunwalai.android.usecase.tip.model.TipItemSummary
import com.melnevex.tunwalai.android.usecase.tip.repository.TipRepository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetChapterTipItemsUseCase constructor(
    private val repository: TipRepository,
) : UseCase<String, List<TipItemSummary>>() {
    override suspend fun execute(parameters: String): List<TipItemSummary> {
        return withContext(Dispatchers.IO) {
            repository.getChapterTipItems(chapterId = parameters)
        }
    }
}
