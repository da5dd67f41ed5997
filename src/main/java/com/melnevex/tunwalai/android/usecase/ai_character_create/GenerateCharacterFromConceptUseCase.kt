/*
 * Turns a free-text concept, a name and tags into a generated character model by passing them
 * unchanged to the repository, with no validation or mapping here.
 */
package com.melnevex.tunwalai.android.usecase.ai_character_create

import com.melnevex.tunwalai.android.common.domain.UseCase
import com.melnevex.tunwalai.android.data.repository.ai_character.AiCharacterChatRepository
import com.melnevex.tunwalai.android.usecase.ai_character_create.model.CharacterFromConcept

class GenerateCharacterFromConceptUseCase(
    private val repository: AiCharacterChatRepository,
) : UseCase<GenerateCharacterFromConceptParams, CharacterFromConcept>() {

    override suspend fun execute(parameters: GenerateCharacterFromConceptParams): CharacterFromConcept {
        // Unlike DeleteCharacterUseCase, no withContext is applied, so this call runs in whatever
        // coroutine context execute is called from.
        return repository.getCharacterFromConcept(
            parameters.concept,
            parameters.name,
            parameters.tags,
        )
    }
}
