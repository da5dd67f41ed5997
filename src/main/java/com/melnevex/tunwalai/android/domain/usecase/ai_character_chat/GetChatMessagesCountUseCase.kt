/*
 * Returns the message count for one chat id straight from the repository, without switching to
 * another dispatcher.
 */
package com.melnevex.tunwalai.android.domain.usecase.ai_character_chat

import com.melnevex.tunwalai.android.data.repository.ai_character.AiCharacterChatRepository

class GetChatMessagesCountUseCase(
    val aiCharacterChatRepository: AiCharacterChatRepository,
) {
    suspend fun execute(chatId: String): Int =
        aiCharacterChatRepository.getChatMessagesCount(chatId)
}
