/*
 * Loads one user role of a character from the repository and maps it to the domain model on the IO
 * dispatcher. The list use cases skip roles the mapper cannot convert, but here such a role fails
 * the call instead.
 */
package com.melnevex.tunwalai.android.usecase.ai_character_your_role

import com.melnevex.tunwalai.android.common.domain.UseCase
import com.melnevex.tunwalai.android.data.repository.ai_character.AiCharacterChatRepository
import com.melnevex.tunwalai.android.usecase.ai_character_your_role.mapper.AiChatUserRoleToDomainMapper
import com.melnevex.tunwalai.android.usecase.ai_character_your_role.model.UserRoleDomain
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetUserRoleDetailUseCase(
    private val aiCharacterChatRepository: AiCharacterChatRepository
) : UseCase<GetUserRoleDetailParams, UserRoleDomain>() {

    override suspend fun execute(parameters: GetUserRoleDetailParams): UserRoleDomain {
        return withContext(Dispatchers.IO) {
            aiCharacterChatRepository.getUserRoleDetail(
                characterId = parameters.characterId,
                userRoleId = parameters.userRoleId
            ).let { model ->
                requireNotNull(
                    AiChatUserRoleToDomainMapper.map(model)
                )
            }
        }
    }
}
