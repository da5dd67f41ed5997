/*
 * Regenerates one chat message by handing the params' chat id, message id and request to the chat
 * repository and returning its model unchanged.
 */
package com.melnevex.tunwalai.android.domain.usecase.ai_character_chat

import com.melnevex.tunwalai.android.api.data.ai_character.AiRegenarateModel
import com.melnevex.tunwalai.android.data.repository.ai_character.AiCharacterChatRepository

class RegenerateChatMessageUseCase(
    private val aiCharacterChatRepository: AiCharacterChatRepository,
) {
    suspend fun execute(params: RegenerateChatMessageParams): AiRegenarateModel {
        // No dispatcher switch happens here, so the call runs in the caller's coroutine context.
        return aiCharacterChatRepository.regenerateChatMessage(
            chatId = params.chatId,
            messageId = params.messageId,
            request = params.request,
        )
    }
}
