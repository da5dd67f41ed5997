/*
 * Carries the id and title of the role a delete dialog refers to.
 */
package com.melnevex.tunwalai.android.flow.ai_character_your_role.model

data class AiCharacterYourRoleDeleteDialogUiModel(
    val roleId: String,
    val title: String,
)
