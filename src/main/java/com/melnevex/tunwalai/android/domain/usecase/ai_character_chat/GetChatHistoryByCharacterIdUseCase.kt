/*
 * Looks up chat history for one character id through the repository.
 */
package com.melnevex.tunwalai.android.domain.usecase.ai_character_chat

import com.melnevex.tunwalai.android.api.data.ai_character.AiChatHistoryModel
import com.melnevex.tunwalai.android.data.repository.ai_character.AiCharacterChatRepository

class GetChatHistoryByCharacterIdUseCase(
    val aiCharacterChatRepository: AiCharacterChatRepository,
) {
    /**
     * The id may be null and is passed on as is. The result is nullable, so callers must handle a
     * missing history.
     */
    suspend fun execute(characterId: String?): AiChatHistoryModel? {
        return aiCharacterChatRepository.getChatHistoryWithCharacterId(characterId)
    }
}
