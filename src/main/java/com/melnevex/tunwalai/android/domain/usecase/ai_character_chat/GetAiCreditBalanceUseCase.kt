/*
 * Takes no input and returns the credit balance model straight from the repository, with no
 * caching or transformation in between.
 */
package com.melnevex.tunwalai.android.domain.usecase.ai_character_chat

import com.melnevex.tunwalai.android.api.data.ai_character.AiCreditsBalanceModel
import com.melnevex.tunwalai.android.data.repository.ai_character.AiCharacterChatRepository

class GetAiCreditBalanceUseCase(private val repository: AiCharacterChatRepository) {
    suspend fun execute(): AiCreditsBalanceModel {
        return repository.getCreditBalance()
    }
}
