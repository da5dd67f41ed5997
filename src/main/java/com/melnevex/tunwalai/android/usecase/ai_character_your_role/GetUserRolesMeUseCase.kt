/*
 * Fetches the current user's user roles for a character. It passes the character id and the
 * isAllMyCreation flag straight to the repository, then converts the items to domain models on the
 * IO dispatcher.
 */
package com.melnevex.tunwalai.android.usecase.ai_character_your_role

import com.melnevex.tunwalai.android.common.domain.UseCase
import com.melnevex.tunwalai.android.data.repository.ai_character.AiCharacterChatRepository
import com.melnevex.tunwalai.android.usecase.ai_character_your_role.mapper.AiChatUserRoleToDomainMapper
import com.melnevex.tunwalai.android.usecase.ai_character_your_role.model.UserRoleDomain
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetUserRolesMeUseCase(
    private val aiCharacterChatRepository: AiCharacterChatRepository
) : UseCase<GetUserRolesMeParams, List<UserRoleDomain>>() {

    override suspend fun execute(parameters: GetUserRolesMeParams): List<UserRoleDomain> {
        return withContext(Dispatchers.IO) {
            // Entries that the mapper returns null for are dropped rather than failing the call,
            // and an empty response gives an empty list.
            aiCharacterChatRepository.getUserRolesMe(
                characterId = parameters.characterId,
                isAllMyCreation = parameters.isAllMyCreation
            ).items.mapNotNull(AiChatUserRoleToDomainMapper::map)
        }
    }
}
