/*
 * Marks a follow-up as read through the shared UseCase contract, taking a String parameter and
 * returning nothing.
 */
package com.melnevex.tunwalai.android.domain.usecase.ai_character_chat

import com.melnevex.tunwalai.android.common.domain.UseCase
import com.melnevex.tunwalai.android.data.repository.ai_character.AiCharacterChatRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MarkFollowUpReadUseCase(
    val repository: AiCharacterChatRepository,
) : UseCase<String, Unit>() {
    /**
     * The repository call runs on the IO dispatcher and the block's result is discarded, so the
     * function returns Unit once the call completes.
     */
    override suspend fun execute(parameters: String) {
        withContext(Dispatchers.IO) {
            repository.markFollowUpRead(parameters)
        }
    }
}
