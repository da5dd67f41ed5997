/*
 * Asks the chat repository for suggested replies to one chat and returns its list of strings
 * unchanged.
 */
package com.melnevex.tunwalai.android.domain.usecase.ai_character_chat

import com.melnevex.tunwalai.android.data.repository.ai_character.AiCharacterChatRepository

class SuggestChatReplyUseCase(
    private val aiCharacterChatRepository: AiCharacterChatRepository
) {
    suspend fun execute(chatId: String): List<String>{
        return aiCharacterChatRepository.suggestChatReply(chatId)
    }
}
