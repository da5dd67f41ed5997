/*
 * Deletes the history of one chat by passing the given chat id to the repository. It returns
 * nothing.
 */
package com.melnevex.tunwalai.android.domain.usecase.ai_character_chat

import com.melnevex.tunwalai.android.data.repository.ai_character.AiCharacterChatRepository

class DeleteChatHistoryUseCase(
    private val aiCharacterChatRepository: AiCharacterChatRepository,
) {
    /**
     * Takes the id as a bare string rather than a params class and does no validation before
     * forwarding it.
     */
    suspend fun execute(
        chatID: String,
    ) {
        aiCharacterChatRepository.deleteChatHistory(
            chatId = chatID,
        )
    }
}
