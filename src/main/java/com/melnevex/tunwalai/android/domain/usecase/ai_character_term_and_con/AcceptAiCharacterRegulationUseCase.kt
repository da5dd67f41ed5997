/*
 * Records acceptance of a regulation by passing both identifiers from the params to the
 * repository. The call runs on the IO dispatcher, and execute returns nothing.
 */
package com.melnevex.tunwalai.android.domain.usecase.ai_character_term_and_con

import com.melnevex.tunwalai.android.common.domain.UseCase
import com.melnevex.tunwalai.android.data.repository.ai_character.AiCharacterTermAndConRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AcceptAiCharacterRegulationUseCase(
    private val repository: AiCharacterTermAndConRepository,
) : UseCase<AcceptAiCharacterRegulationParams, Unit>() {
    override suspend fun execute(parameters: AcceptAiCharacterRegulationParams) {
        // The repository call runs on the IO dispatcher, and the caller stays suspended until it
        // finishes. Any exception thrown by acceptRegulation passes up through withContext and out
        // of execute.
        withContext(Dispatchers.IO) {
            repository.acceptRegulation(
                melnevexNumericId = parameters.melnevexNumericId,
                regulationId = parameters.regulationId,
            )
        }
    }
}
