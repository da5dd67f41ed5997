/*
 * Fetches one page of the top-users leaderboard for a profile target, running the repository call
 * on the IO dispatcher and returning its list as received.
 */
package com.melnevex.tunwalai.android.usecase.tip

import com.melnevex.tunwalai.android.common.domain.UseCase
import com.melnevex.tunwalai.android.usecase.tip.model.TipTargetPageParams
import com.melnevex.tunwalai.android.usecase.tip.model.TipTopUser
import com.melnevex.tunwalai.android.usecase.tip.repository.TipRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Loads the paginated top-users leaderboard for one profile target.
 */
class GetProfileTopUsersUseCase(
    private val repository: TipRepository
) : UseCase<TipTargetPageParams, List<TipTopUser>>() {

    /**
     * Shares TipTargetPageParams with the chapter and story leaderboards, so all three take the
     * same target, page and take inputs.
     */
    override suspend fun execute(parameters: TipTargetPageParams): List<TipTopUser> =
        withContext(Dispatchers.IO) {
            repository.getProfileTopUsers(
                profileId = parameters.targetId,
                page = parameters.page,
                take = parameters.take
            )
        }
}
