/*
 * Loads one page of top chapters for a tip target. It unpacks TipTargetPageParams into targetId,
 * page and take, then runs the repository call on the IO dispatcher.
 */
package com.melnevex.tunwalai.android.usecase.tip

import com.melnevex.tunwalai.android.common.domain.UseCase
import com.melnevex.tunwalai.android.usecase.tip.model.TipPage
import com.melnevex.tunwalai.android.usecase.tip.model.TipTargetPageParams
import com.melnevex.tunwalai.android.usecase.tip.model.TipTopChapter
import com.melnevex.tunwalai.android.usecase.tip.repository.TipRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetStoryTopChaptersUseCase(
    private val repository: TipRepository,
) : UseCase<TipTargetPageParams, TipPage<TipTopChapter>>() {
    override suspend fun execute(parameters: TipTargetPageParams): TipPage<TipTopChapter> =
        withContext(Dispatchers.IO) {
            // Page and take are forwarded unchecked, so their valid range and starting index are
            // whatever the repository accepts.
            repository.getStoryTopChapters(
                parameters.targetId,
                parameters.page,
                parameters.take,
            )
        }
}
