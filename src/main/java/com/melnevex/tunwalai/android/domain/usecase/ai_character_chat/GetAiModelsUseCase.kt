/*
 * Returns the list of AI character models exactly as the repository provides it, and the use case
 * itself takes no parameters.
 */
package com.melnevex.tunwalai.android.domain.usecase.ai_character_chat

import com.melnevex.tunwalai.android.api.data.ai_character.AiCharacterModel
import com.melnevex.tunwalai.android.data.repository.ai_character.AiCharacterChatRepository

class GetAiModelsUseCase(private val aiCharacterChatRepository: AiCharacterChatRepository) {
    suspend fun execute(): List<AiCharacterModel> {
        return aiCharacterChatRepository.getAiModels()
    }
}
