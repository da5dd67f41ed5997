/*
 * Builds CreateUserRoleParams for the view model's characterId from the caller's name, editor
 * state and optional image URL, and returns the created role unwrapped by successOrThrow.
 */
package com.melnevex.tunwalai.android.flow.ai_character_your_role

import com.melnevex.tunwalai.android.common.domain.successOrThrow
import com.melnevex.tunwalai.android.flow.ai_character_your_role.model.AiCharacterYourRoleEditorUiState
import com.melnevex.tunwalai.android.usecase.ai_character_your_role.CreateUserRoleParams
import com.melnevex.tunwalai.android.usecase.ai_character_your_role.model.UserRoleDomain

internal suspend fun AiCharacterYourRoleViewModel.createRole(
    roleName: String,
    editorState: AiCharacterYourRoleEditorUiState,
    imageUrl: String?
): UserRoleDomain {
    // Only the description is trimmed here, and roleName reaches the use case exactly as it was
    // passed.
    val result = createUserRoleUseCase(
        CreateUserRoleParams(
            characterId,
            roleName,
            editorState.description.trim(),
            imageUrl,
            editorState.isOverriddenUserName
        )
    )
    return result.successOrThrow()
}
