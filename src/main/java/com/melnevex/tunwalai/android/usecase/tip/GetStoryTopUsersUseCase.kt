/*
 * Loads one page of top users for a tip target on the IO dispatcher. It takes the same
 * TipTargetPageParams as GetStoryTopChaptersUseCase, so one params value can drive both lists.
 */
package com.melnevex.tunwalai.android.usecase.tip

import com.melnevex.tunwalai.android.common.domain.UseCase
import com.melnevex.tunwalai.android.usecase.tip.model.TipPage
import com.melnevex.tunwalai.android.usecase.tip.model.TipTargetPageParams
import com.melnevex.tunwalai.android.usecase.tip.model.TipTopUser
import com.melnevex.tunwalai.android.usecase.tip.repository.TipRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetStoryTopUsersUseCase(
    private val repository: TipRepository,
) : UseCase<TipTargetPageParams, TipPage<TipTopUser>>() {
    override suspend fun execute(parameters: TipTargetPageParams): TipPage<TipTopUser> =
        withContext(Dispatchers.IO) {
            // Exceptions from the repository pass out of withContext unchanged to the caller.
            repository.getStoryTopUsers(
                parameters.targetId,
                parameters.page,
                parameters.take,
            )
        }
}
