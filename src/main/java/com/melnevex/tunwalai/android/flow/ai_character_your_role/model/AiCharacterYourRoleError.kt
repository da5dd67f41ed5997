package com.melnevex.tunwalai.android.flow.ai_character_your_role.model

/**
 * The role list failed to load; [message] is shown above the retry action.
 */
data class AiCharacterYourRoleError(val message: String) : AiCharacterYourRoleUiState
