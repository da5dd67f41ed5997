/*
 * Passes the member id and regulation id from the params object to the repository's
 * acceptRegulation call, running it on the IO dispatcher.
 */
package com.melnevex.tunwalai.android.domain.usecase.tunwalai_regulation

import com.melnevex.tunwalai.android.common.domain.UseCase
import com.melnevex.tunwalai.android.data.repository.ai_character.AiCharacterTermAndConRepository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * UseCase to accept a Tunwalai regulation.
 */
class AcceptTunwalaiRegulationUseCase(
    private val repository: AiCharacterTermAndConRepository,
) : UseCase<AcceptTunwalaiRegulationParams, Unit>() {

    override suspend fun execute(parameters: AcceptTunwalaiRegulationParams) {
        // execute suspends until the repository call finishes, and any exception it throws
        // propagates out of execute.
        withContext(Dispatchers.IO) {
            repository.acceptRegulation(
                melnevexNumericId = parameters.melnevexNumericId,
                regulationId = parameters.regulationId
            )
        }
    }
}
