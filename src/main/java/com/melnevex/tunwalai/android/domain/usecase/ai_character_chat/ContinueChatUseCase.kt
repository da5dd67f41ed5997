/*
 * Asks one chat to continue. It unpacks ContinueChatParams into the repository's continueChat call
 * and returns the AiChatAskResponse as received, the same type that AskChatUseCase returns.
 */
package com.melnevex.tunwalai.android.domain.usecase.ai_character_chat

import com.melnevex.tunwalai.android.api.data.ai_character.AiChatAskResponse
import com.melnevex.tunwalai.android.data.repository.ai_character.AiCharacterChatRepository

class ContinueChatUseCase(
    private val aiCharacterChatRepository: AiCharacterChatRepository,
) {
    suspend fun execute(params: ContinueChatParams): AiChatAskResponse {
        return aiCharacterChatRepository.continueChat(
            chatId = params.chatId,
            request = params.request,
        )
    }
}
