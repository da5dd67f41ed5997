/*
 * Creates a chat room by passing the request straight to the repository's createChat, with no
 * params wrapper and no chat id, because no chat exists yet.
 */
package com.melnevex.tunwalai.android.domain.usecase.ai_character_chat

import com.melnevex.tunwalai.android.api.data.ai_character.AiChatDetailModel
import com.melnevex.tunwalai.android.api.data.ai_character.AiCreateChatRoomRequest
import com.melnevex.tunwalai.android.data.repository.ai_character.AiCharacterChatRepository

class CreateAiChatRoomUseCase(
    private val aiCharacterChatRepository: AiCharacterChatRepository,
) {
    /**
     * Returns whatever AiChatDetailModel the repository builds; repository exceptions are not
     * caught and propagate to the caller.
     */
    suspend fun execute(request: AiCreateChatRoomRequest): AiChatDetailModel {
        return aiCharacterChatRepository.createChat(request = request)
    }
}
