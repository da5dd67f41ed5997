/*
 * Converts an API user-role model into UserRoleDomain, returning null when the model has no usable
 * id, so callers must filter nulls out.
 */
package com.melnevex.tunwalai.android.usecase.ai_character_your_role.mapper

import com.melnevex.tunwalai.android.api.data.ai_character.AiChatUserRoleModel
import com.melnevex.tunwalai.android.usecase.ai_character_your_role.model.UserRoleDomain

object AiChatUserRoleToDomainMapper {
    fun map(model: AiChatUserRoleModel): UserRoleDomain? {
        val id = model.id
        // Null and blank ids both reject the role. After this check, a missing name or description
        // becomes an empty string, and a null flag counts as false.
        if (id.isNullOrBlank()) return null
        return UserRoleDomain(
            id = id,
            name = model.name.orEmpty(),
            description = model.description.orEmpty(),
            imageUrl = model.imageUrl,
            isDefault = model.isDefault == true,
            isOverriddenUserName = model.isOverriddenUserName == true,
            characterId = model.characterId,
            creatorId = model.creatorId,
        )
    }
}
