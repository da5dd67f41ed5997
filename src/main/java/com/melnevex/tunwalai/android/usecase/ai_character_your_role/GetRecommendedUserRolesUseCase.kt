/*
 * Fetches the user roles the repository returns for a character id and converts each one into the
 * domain model. The repository call and the mapping both run on the IO dispatcher.
 */
package com.melnevex.tunwalai.android.usecase.ai_character_your_role

import com.melnevex.tunwalai.android.common.domain.UseCase
import com.melnevex.tunwalai.android.data.repository.ai_character.AiCharacterChatRepository
import com.melnevex.tunwalai.android.usecase.ai_character_your_role.mapper.AiChatUserRoleToDomainMapper
import com.melnevex.tunwalai.android.usecase.ai_character_your_role.model.UserRoleDomain
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetRecommendedUserRolesUseCase(
    private val aiCharacterChatRepository: AiCharacterChatRepository
) : UseCase<String, List<UserRoleDomain>>() {

    override suspend fun execute(parameters: String): List<UserRoleDomain> {
        return withContext(Dispatchers.IO) {
            // Items that the mapper maps to null are dropped, so the result can be shorter than
            // the response, or empty.
            aiCharacterChatRepository.getUserRoles(characterId = parameters)
                .items
                .mapNotNull(AiChatUserRoleToDomainMapper::map)
        }
    }
}
