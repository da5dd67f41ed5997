/*
 * Pages through chat history by passing a cursor to the repository and returning its nullable
 * result.
 */
package com.melnevex.tunwalai.android.domain.usecase.ai_character_chat

import com.melnevex.tunwalai.android.api.data.ai_character.AiChatHistoryModel
import com.melnevex.tunwalai.android.data.repository.ai_character.AiCharacterChatRepository

class GetChatHistoryUseCase(
    val aiCharacterChatRepository: AiCharacterChatRepository,
) {
    /**
     * A null cursor is forwarded unchanged, and the repository decides which page it selects.
     */
    suspend fun execute(cursor: String?): AiChatHistoryModel? =
        aiCharacterChatRepository.getChatHistory(cursor)
}
