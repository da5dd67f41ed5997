/*
 * Fetches an AI character feed through the shared UseCase base, where a Boolean parameter picks
 * which of two repository feed calls supplies the response.
 */
package com.melnevex.tunwalai.android.domain.usecase.ai_character_chat

import com.melnevex.shared.models.ai_character.feed.AiCharacterFeedResponse
import com.melnevex.tunwalai.android.common.domain.UseCase
import com.melnevex.tunwalai.android.data.repository.ai_character.AiCharacterChatRepository

class GetAiCharacterFeedUseCase(private val aiCharacterChatRepository: AiCharacterChatRepository) :
    UseCase<Boolean, AiCharacterFeedResponse>() {
    override suspend fun execute(parameters: Boolean): AiCharacterFeedResponse {
        // A true value calls getCharacterFeed and false calls getFeed, and both calls return the
        // same AiCharacterFeedResponse type.
        return if (parameters) {
            aiCharacterChatRepository.getCharacterFeed()
        } else {
            aiCharacterChatRepository.getFeed()
        }
    }
}
