/*
 * Fetches one page of characters from the profile repository's getOwnCharacters, filtered by
 * cursor, visibility and ban flag. Params carries these three filters, and execute passes them
 * through unchanged.
 */
package com.melnevex.tunwalai.android.flow.my_story.dream_chat.domain

import com.melnevex.tunwalai.android.data.repository.ai_character.AiCharacterProfilePage
import com.melnevex.tunwalai.android.data.repository.ai_character.AiCharacterProfileRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetOwnCharacterUseCase(
    private val aiCharacterProfileRepository: AiCharacterProfileRepository,
) {
    data class Params(
        val cursor: String?,
        val visibility: String,
        val isBanned: Boolean?,
    )

    suspend fun execute(parameters: Params): AiCharacterProfilePage {
        /**
         * Running on Dispatchers.IO keeps the repository call off the caller's dispatcher, so
         * main-thread callers can use it. Exceptions from the repository propagate to the caller.
         */
        return withContext(Dispatchers.IO) {
            aiCharacterProfileRepository.getOwnCharacters(
                cursor = parameters.cursor,
                visibility = parameters.visibility,
                isBanned = parameters.isBanned,
            )
        }
    }
}
