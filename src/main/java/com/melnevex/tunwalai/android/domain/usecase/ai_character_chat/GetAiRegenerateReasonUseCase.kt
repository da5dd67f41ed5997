package com.melnevex.tunwalai.android.domain.usecase.ai_character_chat

import com.melnevex.tunwalai.android.api.data.ai_character.AiRegenarateReasonModel
import com.melnevex.tunwalai.android.data.repository.ai_character.AiCharacterChatRepository

/**
 * UseCase for fetching AI regenerate reasons.
 */
class GetAiRegenerateReasonUseCase(private val repository: AiCharacterChatRepository) {

    /**
     * Fetches the list of regenerate reasons for a specific chat.
     *
     * @param chatId The chat ID to get regenerate reasons for
     * @return List of [AiRegenarateReasonModel] containing available reasons
     */
    suspend fun execute(chatId: String): List<AiRegenarateReasonModel> {
        // Each call goes straight to the repository with no caching, so any failure there
        // propagates to the caller.
        return repository.getRegenerateReasons(chatId)
    }
}
