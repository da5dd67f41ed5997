/*
 * Deletes a character through the repository, moving the call onto the IO dispatcher so the
 * caller's coroutine suspends until the delete finishes.
 */
package com.melnevex.tunwalai.android.usecase.ai_character_create

import com.melnevex.tunwalai.android.common.domain.UseCase
import com.melnevex.tunwalai.android.data.repository.ai_character.AiCharacterChatRepository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DeleteCharacterUseCase(
    private val repository: AiCharacterChatRepository,
) : UseCase<String, Unit>() {

    override suspend fun execute(parameters: String) {
        // Any exception thrown by the repository propagates out of execute unchanged.
        withContext(Dispatchers.IO) {
            repository.deleteCharacter(parameters)
        }
    }
}
