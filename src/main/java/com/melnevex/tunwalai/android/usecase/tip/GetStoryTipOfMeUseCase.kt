/*
 * Fetches a TipOfMe for one target, or null when the repository has none, and runs the repository
 * call on the IO dispatcher.
 */
package com.melnevex.tunwalai.android.usecase.tip

import com.melnevex.tunwalai.android.common.domain.UseCase
import com.melnevex.tunwalai.android.usecase.tip.model.GetTipOfMeParams
import com.melnevex.tunwalai.android.usecase.tip.model.TipOfMe
import com.melnevex.tunwalai.android.usecase.tip.repository.TipRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetStoryTipOfMeUseCase(
    private val repository: TipRepository,
) : UseCase<GetTipOfMeParams, TipOfMe?>() {
    override suspend fun execute(parameters: GetTipOfMeParams): TipOfMe? =
        withContext(Dispatchers.IO) {
            // Arguments are positional, numeric id before target id, and must keep the
            // repository's parameter order.
            repository.getStoryTipOfMe(
                parameters.melnevexNumericId,
                parameters.targetId,
            )
        }
}
