/*
 * Sends stars from one user to an author through a blocking service call on the IO dispatcher. The
 * response is discarded, so success means only that blockingGet returned without throwing.
 */
package com.melnevex.tunwalai.android.flow.profile.domain

import com.melnevex.tunwalai.android.api.apiretro.UserApiService
import com.melnevex.tunwalai.android.common.domain.FlowUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GiveWriterStarUseCase(
    private val service: UserApiService,
) : FlowUseCase<GiveWriterStarParams, Unit>() {
    override suspend fun execute(params: GiveWriterStarParams) {
        withContext(Dispatchers.IO) {
            service.giveAuthorMelnevexIdStar(
                melnevexId = params.melnevexId,
                authorId = params.authorMelnevexId,
                starAmount = params.starAmount,
            ).blockingGet()
        }
    }
}
