/*
 * Implements the shared UseCase contract with no real input to fetch the follow-up count.
 */
package com.melnevex.tunwalai.android.domain.usecase.ai_character_chat

import com.melnevex.tunwalai.android.common.domain.UseCase
import com.melnevex.tunwalai.android.data.repository.ai_character.AiCharacterChatRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetFollowUpCountUseCase(
    val repository: AiCharacterChatRepository,
) : UseCase<Unit, Int>() {
    /**
     * withContext runs the repository call on the IO dispatcher, so the caller suspends rather
     * than blocks, and the count is returned once the call finishes.
     */
    override suspend fun execute(parameters: Unit): Int =
        withContext(Dispatchers.IO) {
            repository.getFollowUpCount()
        }
}
