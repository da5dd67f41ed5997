/*
 * Deletes one user role of a character. It passes the character id and the user role id from the
 * params straight to the repository, and runs that call on the IO dispatcher.
 */
package com.melnevex.tunwalai.android.usecase.ai_character_your_role

import com.melnevex.tunwalai.android.common.domain.UseCase
import com.melnevex.tunwalai.android.data.repository.ai_character.AiCharacterChatRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DeleteUserRoleUseCase(
    private val aiCharacterChatRepository: AiCharacterChatRepository
) : UseCase<DeleteUserRoleParams, Unit>() {

    override suspend fun execute(parameters: DeleteUserRoleParams) {
        withContext(Dispatchers.IO) {
            aiCharacterChatRepository.deleteUserRole(
                characterId = parameters.characterId,
                userRoleId = parameters.userRoleId
            )
        }
    }
}
