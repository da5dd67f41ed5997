/*
 * Deletes a message in one chat. It forwards one chat id and one message id to the repository's
 * deleteChatMessages and returns nothing.
 */
package com.melnevex.tunwalai.android.domain.usecase.ai_character_chat

import com.melnevex.tunwalai.android.data.repository.ai_character.AiCharacterChatRepository

class DeleteChatMessageUseCase(
    private val aiCharacterChatRepository: AiCharacterChatRepository,
) {
    /**
     * Both ids are passed as given; whether the deletion succeeded shows only through an exception
     * from the repository.
     */
    suspend fun execute(
        chatID: String,
        messageID: String,
    ) {
        aiCharacterChatRepository.deleteChatMessages(
            chatId = chatID,
            messageId = messageID,
        )
    }
}
