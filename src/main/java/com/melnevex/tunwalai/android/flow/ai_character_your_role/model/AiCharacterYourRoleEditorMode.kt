package com.melnevex.tunwalai.android.flow.ai_character_your_role.model

/**
 * Whether the role editor creates a new role or edits an existing one.
 */
enum class AiCharacterYourRoleEditorMode {
    Create,
    Edit,
}
