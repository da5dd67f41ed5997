/*
 * Updates a user role of an AI character and returns it as a UserRoleDomain. The parameters are
 * copied into an AiUpdateUserRoleRequest and sent through AiCharacterChatRepository.updateUserRole
 * on the IO dispatcher, together with the set of field names to send as explicit nulls. The model
 * that comes back is mapped to the domain type.
 */
package com.melnevex.tunwalai.android.usecase.ai_character_your_role

import com.melnevex.tunwalai.android.api.data.ai_character.AiChatUserRoleModel
import com.melnevex.tunwalai.android.api.data.ai_character.AiUpdateUserRoleRequest
import com.melnevex.tunwalai.android.common.domain.UseCase
import com.melnevex.tunwalai.android.data.repository.ai_character.AiCharacterChatRepository
import com.melnevex.tunwalai.android.usecase.ai_character_your_role.mapper.AiChatUserRoleToDomainMapper
import com.melnevex.tunwalai.android.usecase.ai_character_your_role.model.UserRoleDomain

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UpdateUserRoleUseCase(
    private val aiCharacterChatRepository: AiCharacterChatRepository,
) : UseCase<UpdateUserRoleParams, UserRoleDomain>() {

    override suspend fun execute(parameters: UpdateUserRoleParams): UserRoleDomain =
        withContext(Dispatchers.IO) {
            // Only imageUrl can be listed here: a null imageUrl gives the set {"imageUrl"}, and
            // any non-null value gives an empty set.
            val removeFields = if (parameters.imageUrl == null) {
                setOf("imageUrl")
            } else {
                emptySet()
            }

            val request = AiUpdateUserRoleRequest(
                name = parameters.name,
                description = parameters.description,
                imageUrl = parameters.imageUrl,
                isOverriddenUserName = parameters.isOverriddenUserName
            )

            val model: AiChatUserRoleModel = aiCharacterChatRepository.updateUserRole(
                characterId = parameters.characterId,
                userRoleId = parameters.userRoleId,
                request = request,
                explicitNulls = removeFields
            )
            // requireNotNull throws IllegalArgumentException when the mapper returns null, so
            // callers get a role or an exception, never null.
            return@withContext requireNotNull(AiChatUserRoleToDomainMapper.map(model))
        }
}
