/*
 * Immutable header state; avatarImageUrl may be null, and both display flags default to false.
 */
package com.melnevex.tunwalai.android.flow.ai_character_chat.model

data class AiCharacterChatHeaderUiModel(
    val displayName: String,
    val characterId: String,
    val avatarImageUrl: String?,
    val description: String,
    val showAvatarPlaceholder: Boolean = false,
    val showBanImage: Boolean = false,
)
