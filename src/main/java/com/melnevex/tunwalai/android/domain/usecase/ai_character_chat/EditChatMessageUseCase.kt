/*
 * Edits one chat message by unpacking the params into named repository arguments and returning the
 * message model the repository yields.
 */
package com.melnevex.tunwalai.android.domain.usecase.ai_character_chat

import com.melnevex.tunwalai.android.api.data.ai_character.AiChatMessageModel
import com.melnevex.tunwalai.android.data.repository.ai_character.AiCharacterChatRepository

class EditChatMessageUseCase(private val aiCharacterChatRepository: AiCharacterChatRepository) {
    suspend fun execute(params: EditChatMessageParams): AiChatMessageModel {
        // Named arguments keep the two IDs in the right slots, since chatId and messageId are both
        // Strings and a positional swap would still compile.
        return aiCharacterChatRepository.editChatMessage(
            chatId = params.chatId,
            messageId = params.messageId,
            request = params.request,
        )
    }
}
