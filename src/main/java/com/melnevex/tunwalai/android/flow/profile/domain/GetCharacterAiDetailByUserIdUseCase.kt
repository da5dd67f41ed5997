/*
 * Loads a page of AI characters for a user by forwarding the user id and paging cursor from Params
 * straight to AiCharacterProfileRepository.
 */
package com.melnevex.tunwalai.android.flow.profile.domain

import androidx.compose.runtime.internal.StabilityInferred
import com.melnevex.tunwalai.android.data.repository.ai_character.AiCharacterProfilePage
import com.melnevex.tunwalai.android.data.repository.ai_character.AiCharacterProfileRepository

@StabilityInferred(parameters = 0)
class GetCharacterAiDetailByUserIdUseCase(
    private val aiCharacterProfileRepository: AiCharacterProfileRepository
){
    /**
     * A null cursor is forwarded to the repository as is, and the page that comes back may itself
     * be null.
     */
    @StabilityInferred(parameters = 1)
    data class Params(
        val userId: String,
        val cursor: String?
    )

    suspend fun execute(parameters: Params): AiCharacterProfilePage? {
        return aiCharacterProfileRepository.getCharactersByUserId(
            userId = parameters.userId,
            cursor = parameters.cursor
        )
    }

}
