/*
 * Fetches one page of the top-chapters leaderboard for a profile target by mapping
 * TipTargetPageParams onto the repository's named arguments on the IO dispatcher.
 */
package com.melnevex.tunwalai.android.usecase.tip

import com.melnevex.tunwalai.android.common.domain.UseCase
import com.melnevex.tunwalai.android.usecase.tip.model.TipTargetPageParams
import com.melnevex.tunwalai.android.usecase.tip.model.TipTopChapter
import com.melnevex.tunwalai.android.usecase.tip.repository.TipRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Loads the paginated top-chapters leaderboard for one profile target.
 */
class GetProfileTopChaptersUseCase(
    private val repository: TipRepository
) : UseCase<TipTargetPageParams, List<TipTopChapter>>() {

    /**
     * withContext suspends the caller until the repository returns, then resumes with the list on
     * the caller's own context.
     */
    override suspend fun execute(parameters: TipTargetPageParams): List<TipTopChapter> =
        withContext(Dispatchers.IO) {
            // targetId becomes profileId; page and take are forwarded without range checks.
            repository.getProfileTopChapters(
                profileId = parameters.targetId,
                page = parameters.page,
                take = parameters.take
            )
        }
}
