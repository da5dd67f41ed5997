/*
 * Nested user role for a concept; defaults give blank text and no name override.
 */
package com.melnevex.tunwalai.android.usecase.ai_character_create.model

data class CharacterFromConceptUserRole(
    val name: String = "",
    val description: String = "",
    val isOverriddenUserName: Boolean = false
)
