/*
 * Returns the credit usage model for one chat ID by delegating directly to the repository, with no
 * checks or transformation added.
 */
package com.melnevex.tunwalai.android.domain.usecase.ai_character_chat

import com.melnevex.tunwalai.android.api.data.ai_character.AiChatCreditUsageModel
import com.melnevex.tunwalai.android.data.repository.ai_character.AiCharacterChatRepository

class GetAiChatCreditUsageUseCase(private val repository: AiCharacterChatRepository) {
    suspend fun execute(chatId: String): AiChatCreditUsageModel {
        return repository.getChatCreditUsage(chatId)
    }
}
