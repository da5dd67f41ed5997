/*
 * Updates an existing role of the view model's characterId, found by roleId, with the same fields
 * as createRole: name, trimmed editor description, optional image URL and override flag. It
 * returns the updated role unwrapped by successOrThrow.
 */
package com.melnevex.tunwalai.android.flow.ai_character_your_role

import com.melnevex.tunwalai.android.common.domain.successOrThrow
import com.melnevex.tunwalai.android.flow.ai_character_your_role.model.AiCharacterYourRoleEditorUiState
import com.melnevex.tunwalai.android.usecase.ai_character_your_role.UpdateUserRoleParams
import com.melnevex.tunwalai.android.usecase.ai_character_your_role.model.UserRoleDomain

internal suspend fun AiCharacterYourRoleViewModel.updateRole(
    roleId: String,
    roleName: String,
    editorState: AiCharacterYourRoleEditorUiState,
    imageUrl: String?
): UserRoleDomain {
    // As in createRole, only the description is trimmed, and roleName is sent as given.
    val result = updateUserRoleUseCase(
        UpdateUserRoleParams(
            characterId,
            roleId,
            roleName,
            editorState.description.trim(),
            imageUrl,
            editorState.isOverriddenUserName
        )
    )
    return result.successOrThrow()
}
