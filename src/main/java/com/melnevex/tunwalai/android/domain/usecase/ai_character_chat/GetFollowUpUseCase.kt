/*
 * Fetches follow-up items through the shared UseCase contract, taking a single Int parameter.
 */
package com.melnevex.tunwalai.android.domain.usecase.ai_character_chat

import com.melnevex.tunwalai.android.api.data.ai_character.AiFollowUpItemModel
import com.melnevex.tunwalai.android.common.domain.UseCase
import com.melnevex.tunwalai.android.data.repository.ai_character.AiCharacterChatRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetFollowUpUseCase(
    val repository: AiCharacterChatRepository,
) : UseCase<Int, List<AiFollowUpItemModel>>() {
    /**
     * The Int goes to the repository unchanged, on the IO dispatcher. No range check is done here,
     * so a zero or negative value reaches the repository as it is.
     */
    override suspend fun execute(parameters: Int): List<AiFollowUpItemModel> =
        withContext(Dispatchers.IO) {
            repository.getFollowUps(parameters)
        }
}
