/*
 * Converts one domain role into a list item UI model, copying id, image, name and description and
 * adding the selection and owner flags.
 */
package com.melnevex.tunwalai.android.flow.ai_character_your_role.mapper

import com.melnevex.tunwalai.android.flow.ai_character_your_role.model.AiCharacterYourRoleItemUiModel
import com.melnevex.tunwalai.android.usecase.ai_character_your_role.model.UserRoleDomain

class UserRoleDomainToUiModelMapper {
    fun map(
        role: UserRoleDomain,
        selectedRoleId: String?,
        isOwnerRole: Boolean,
    ): AiCharacterYourRoleItemUiModel {
        // Selection is a plain id match, so a null selectedRoleId leaves every item unselected;
        // canSelect is fixed to true.
        return AiCharacterYourRoleItemUiModel(
            id = role.id,
            avatarImageUrl = role.imageUrl,
            title = role.name,
            description = role.description,
            isSelected = role.id == selectedRoleId,
            isOwnerRole = isOwnerRole,
            canSelect = true,
        )
    }
}
