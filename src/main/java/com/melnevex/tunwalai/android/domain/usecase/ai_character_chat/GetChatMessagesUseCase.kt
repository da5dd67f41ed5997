/*
 * Loads one page of messages for a chat by passing the chat id, an optional limit and a cursor to
 * the repository.
 */
package com.melnevex.tunwalai.android.domain.usecase.ai_character_chat

import com.melnevex.tunwalai.android.api.data.ai_character.AiChatMessagesResponse
import com.melnevex.tunwalai.android.data.repository.ai_character.AiCharacterChatRepository

class GetChatMessagesUseCase(
    val aiCharacterChatRepository: AiCharacterChatRepository,
) {
    /**
     * The arguments go through in the order the repository takes them. The nullable response is
     * returned as is.
     */
    suspend fun execute(
        chatId: String,
        limit: Int?,
        cursor: String?,
    ): AiChatMessagesResponse? = aiCharacterChatRepository.getChatMessages(chatId, limit, cursor)
}
