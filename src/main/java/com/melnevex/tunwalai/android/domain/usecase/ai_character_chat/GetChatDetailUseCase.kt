/*
 * Fetches the detail model for one chat id by a single repository call, with no caching, mapping
 * or error handling of its own.
 */
package com.melnevex.tunwalai.android.domain.usecase.ai_character_chat

import com.melnevex.tunwalai.android.api.data.ai_character.AiChatDetailModel
import com.melnevex.tunwalai.android.data.repository.ai_character.AiCharacterChatRepository

class GetChatDetailUseCase(
    val aiCharacterChatRepository: AiCharacterChatRepository,
) {
    suspend fun execute(chatId: String): AiChatDetailModel =
        aiCharacterChatRepository.getChatDetail(chatId)
}
