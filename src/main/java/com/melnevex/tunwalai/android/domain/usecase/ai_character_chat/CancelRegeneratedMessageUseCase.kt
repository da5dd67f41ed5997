/*
 * Cancels a regenerated message in one chat. It takes CommitRegeneratedMessageParams and passes
 * its chat id, original message id and regenerated message id to cancelRegeneratedMessage, then
 * returns the AiChatMessageModel the repository gives back.
 */
package com.melnevex.tunwalai.android.domain.usecase.ai_character_chat

import com.melnevex.tunwalai.android.api.data.ai_character.AiChatMessageModel
import com.melnevex.tunwalai.android.data.repository.ai_character.AiCharacterChatRepository

class CancelRegeneratedMessageUseCase(
    private val aiCharacterChatRepository: AiCharacterChatRepository,
) {
    /**
     * All three ids are forwarded as given, with no check that they are non-empty or belong
     * together.
     */
    suspend fun execute(params: CommitRegeneratedMessageParams): AiChatMessageModel {
        return aiCharacterChatRepository.cancelRegeneratedMessage(
            chatId = params.chatId,
            messageId = params.messageId,
            regenerateMessageId = params.regenerateMessageId,
        )
    }
}
