/*
 * Passes an optional page size and cursor straight to the repository and returns its page of
 * characters as the repository gives it.
 */
package com.melnevex.tunwalai.android.domain.usecase.ai_character_chat

import com.melnevex.tunwalai.android.api.data.ai_character.CharacterResponse
import com.melnevex.tunwalai.android.data.repository.ai_character.AiCharacterChatRepository

class GetCharactersUseCase(
    val aiCharacterChatRepository: AiCharacterChatRepository,
) {
    /**
     * Both arguments may be null and are forwarded unchanged.
     */
    suspend fun execute(
        limit: Int?,
        cursor: String?,
    ): CharacterResponse = aiCharacterChatRepository.getCharacters(limit, cursor)
}
