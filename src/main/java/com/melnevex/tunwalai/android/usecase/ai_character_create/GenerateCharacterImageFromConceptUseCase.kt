/*
 * Asks the character repository for an image built from a text concept and a style id. The call is
 * moved onto the IO dispatcher, so the calling thread is not held while it runs.
 */
package com.melnevex.tunwalai.android.usecase.ai_character_create

import com.melnevex.tunwalai.android.common.domain.UseCase
import com.melnevex.tunwalai.android.data.repository.ai_character.AiCharacterChatRepository
import com.melnevex.tunwalai.android.usecase.ai_character_create.model.GeneratedCharacterImage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GenerateCharacterImageFromConceptUseCase(
    private val repository: AiCharacterChatRepository
) : UseCase<GenerateCharacterImageFromConceptUseCase.Params, GeneratedCharacterImage>() {

    /**
     * The repository call runs inside withContext(Dispatchers.IO). Its result is returned
     * unchanged, and any exception it throws reaches the caller.
     */
    override suspend fun execute(parameters: Params): GeneratedCharacterImage =
        withContext(Dispatchers.IO) {
            repository.generateCharacterImageFromConcept(
                concept = parameters.concept,
                styleId = parameters.styleId
            )
        }

    /**
     * Both fields go straight to the repository as concept and styleId, with no checks here.
     */
    data class Params(
        val concept: String,
        val styleId: String
    )
}
