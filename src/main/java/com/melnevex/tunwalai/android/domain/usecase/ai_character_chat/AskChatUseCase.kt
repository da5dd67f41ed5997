/*
 * Sends a question to one chat. It unpacks AskChatParams into the repository's askChat call and
 * returns its AiChatAskResponse untouched, the same response type that ContinueChatUseCase
 * returns.
 */
package com.melnevex.tunwalai.android.domain.usecase.ai_character_chat

import com.melnevex.tunwalai.android.api.data.ai_character.AiChatAskResponse
import com.melnevex.tunwalai.android.data.repository.ai_character.AiCharacterChatRepository

class AskChatUseCase(
    private val aiCharacterChatRepository: AiCharacterChatRepository,
) {
    suspend fun execute(params: AskChatParams): AiChatAskResponse {
        return aiCharacterChatRepository.askChat(
            chatId = params.chatId,
            request = params.request,
        )
    }
}
