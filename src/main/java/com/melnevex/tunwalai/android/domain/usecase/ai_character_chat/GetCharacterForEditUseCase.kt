/*
 * Loads the edit model for one character by passing its character ID to the repository and
 * returning the result unchanged.
 */
package com.melnevex.tunwalai.android.domain.usecase.ai_character_chat

import com.melnevex.tunwalai.android.api.data.ai_character.AiCharacterForEditModel
import com.melnevex.tunwalai.android.data.repository.ai_character.AiCharacterChatRepository

class GetCharacterForEditUseCase(private val aiCharacterChatRepository: AiCharacterChatRepository) {
    suspend fun execute(characterId: String): AiCharacterForEditModel {
        return aiCharacterChatRepository.getCharacterForEdit(characterId)
    }
}
