package com.melnevex.tunwalai.android.flow.ai_character_your_role.model

/**
 * The role picker's tabs: the roles the character suggests and the reader's own roles.
 */
enum class AiCharacterYourRoleTab {
    Recommended,
    Custom,
}
