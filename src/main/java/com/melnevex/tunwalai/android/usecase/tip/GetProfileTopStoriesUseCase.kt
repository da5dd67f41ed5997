/*
 * Fetches one page of the top-stories leaderboard for a profile target, keeping the repository
 * call off the caller's dispatcher by running it on the IO dispatcher.
 */
package com.melnevex.tunwalai.android.usecase.tip

import com.melnevex.tunwalai.android.common.domain.UseCase
import com.melnevex.tunwalai.android.usecase.tip.model.TipTargetPageParams
import com.melnevex.tunwalai.android.usecase.tip.model.TipTopStory
import com.melnevex.tunwalai.android.usecase.tip.repository.TipRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Loads the paginated top-stories leaderboard for one profile target.
 */
class GetProfileTopStoriesUseCase(
    private val repository: TipRepository
) : UseCase<TipTargetPageParams, List<TipTopStory>>() {

    /**
     * Exceptions from the repository are rethrown to the caller by withContext.
     */
    override suspend fun execute(parameters: TipTargetPageParams): List<TipTopStory> =
        withContext(Dispatchers.IO) {
            // Named arguments map targetId to profileId and keep page and take in place whatever
            // the parameter order.
            repository.getProfileTopStories(
                profileId = parameters.targetId,
                page = parameters.page,
                take = parameters.take
            )
        }
}
