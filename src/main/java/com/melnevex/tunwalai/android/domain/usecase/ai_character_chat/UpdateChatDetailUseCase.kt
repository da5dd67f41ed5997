/*
 * Updates a chat's details by forwarding the chat id, request and explicitNulls set to the chat
 * repository, then returns the updated detail model that the repository gives back.
 */
package com.melnevex.tunwalai.android.domain.usecase.ai_character_chat

import com.melnevex.tunwalai.android.api.data.ai_character.AiChatDetailModel
import com.melnevex.tunwalai.android.api.data.ai_character.AiUpdateChatDetailRequest
import com.melnevex.tunwalai.android.data.repository.ai_character.AiCharacterChatRepository

class UpdateChatDetailUseCase(
    private val aiCharacterChatRepository: AiCharacterChatRepository
) {
    /**
     * explicitNulls is passed through untouched, and this layer neither checks nor fills it.
     */
    suspend fun execute(
        chatId: String,
        request: AiUpdateChatDetailRequest,
        explicitNulls: Set<String>
    ): AiChatDetailModel {
        return aiCharacterChatRepository.updateChatDetail(
            chatId = chatId,
            request = request,
            explicitNulls = explicitNulls
        )
    }
}
