/*
 * Fetches the viewer's own tip standing toward a profile target, unpacking GetTipOfMeParams into
 * the two ids the repository call takes and running that call on the IO dispatcher.
 */
package com.melnevex.tunwalai.android.usecase.tip

import com.melnevex.tunwalai.android.common.domain.UseCase
import com.melnevex.tunwalai.android.usecase.tip.model.GetTipOfMeParams
import com.melnevex.tunwalai.android.usecase.tip.model.TipOfMe
import com.melnevex.tunwalai.android.usecase.tip.repository.TipRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Loads the viewer's own tip standing for a profile target.
 */
class GetProfileTipOfMeUseCase(
    private val repository: TipRepository
) : UseCase<GetTipOfMeParams, TipOfMe?>() {

    /**
     * A null from the repository is passed through unchanged, so callers must handle it.
     */
    override suspend fun execute(parameters: GetTipOfMeParams): TipOfMe? =
        withContext(Dispatchers.IO) {
            repository.getProfileTipOfMe(parameters.melnevexNumericId, parameters.targetId)
        }
}
