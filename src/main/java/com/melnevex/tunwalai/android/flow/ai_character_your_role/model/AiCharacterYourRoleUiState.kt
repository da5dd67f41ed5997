/*
 * Role list screen state: either loading, or loaded with recommended and custom role items plus
 * the nullable selected role id.
 */
package com.melnevex.tunwalai.android.flow.ai_character_your_role.model

sealed interface AiCharacterYourRoleUiState {
    data object Loading : AiCharacterYourRoleUiState

    data class Success(
        val recommendedRoles: List<AiCharacterYourRoleItemUiModel>,
        val customRoles: List<AiCharacterYourRoleItemUiModel>,
        val selectedRoleId: String?,
    ) : AiCharacterYourRoleUiState
}
