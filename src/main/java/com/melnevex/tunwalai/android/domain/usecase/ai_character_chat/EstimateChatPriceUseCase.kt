/*
 * Estimates a chat's price by wrapping the model and currency into an AiChatEstimatePriceRequest,
 * sending it with the chat ID to the repository and returning the Int result.
 */
package com.melnevex.tunwalai.android.domain.usecase.ai_character_chat

import com.melnevex.tunwalai.android.api.data.ai_character.AiChatEstimatePriceRequest
import com.melnevex.tunwalai.android.data.repository.ai_character.AiCharacterChatRepository

class EstimateChatPriceUseCase(private val aiCharacterChatRepository: AiCharacterChatRepository) {
    suspend fun execute(params: EstimateChatPriceParams): Int {
        // Only the model and currency go into the request object, while the chat ID is passed to
        // the repository as a separate argument.
        val request =
            AiChatEstimatePriceRequest(model = params.model, currency = params.currency)
        return aiCharacterChatRepository.estimateChatPrice(
            chatId = params.chatId,
            request = request,
        )
    }
}
