/*
 * Creates a user role for a character. The parameters become an AiCreateUserRoleRequest, which
 * goes to the repository together with a set of field names to keep even when null.
 * AiChatUserRoleToDomainMapper then turns the reply into a UserRoleDomain. The repository call and
 * the mapping both run on the IO dispatcher rather than the caller's.
 */
package com.melnevex.tunwalai.android.usecase.ai_character_your_role

import com.melnevex.tunwalai.android.api.data.ai_character.AiCreateUserRoleRequest
import com.melnevex.tunwalai.android.common.domain.UseCase
import com.melnevex.tunwalai.android.data.repository.ai_character.AiCharacterChatRepository
import com.melnevex.tunwalai.android.usecase.ai_character_your_role.mapper.AiChatUserRoleToDomainMapper
import com.melnevex.tunwalai.android.usecase.ai_character_your_role.model.UserRoleDomain
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CreateUserRoleUseCase(
    private val aiCharacterChatRepository: AiCharacterChatRepository,
) : UseCase<CreateUserRoleParams, UserRoleDomain>() {
    /**
     * For example, imageUrl = null gives visibleFields {"imageUrl"}, while any non-null URL gives
     * an empty set because the value itself is sent.
     */
    override suspend fun execute(parameters: CreateUserRoleParams): UserRoleDomain =
        withContext(Dispatchers.IO) {
            // Fields the request should send even when their value is null
            val visibleFields = if (parameters.imageUrl == null) setOf("imageUrl") else emptySet()
            // requireNotNull throws IllegalArgumentException when the mapped result is null, so
            // callers get either a role or an exception, never null.
            requireNotNull(
                aiCharacterChatRepository.createUserRole(
                    parameters.characterId,
                    AiCreateUserRoleRequest(
                        name = parameters.name,
                        description = parameters.description,
                        imageUrl = parameters.imageUrl,
                        isOverriddenUserName = parameters.isOverriddenUserName,
                    ),
                    visibleFields,
                ).let(AiChatUserRoleToDomainMapper::map)
            )
        }
}
