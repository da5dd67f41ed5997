/*
 * Display data for one role row, with selection, owner and selectability flags, as
 * UserRoleDomainToUiModelMapper builds it.
 */
package com.melnevex.tunwalai.android.flow.ai_character_your_role.model

data class AiCharacterYourRoleItemUiModel(
    val id: String,
    val avatarImageUrl: String?,
    val title: String,
    val description: String,
    val isSelected: Boolean,
    val isOwnerRole: Boolean,
    val canSelect: Boolean,
)
