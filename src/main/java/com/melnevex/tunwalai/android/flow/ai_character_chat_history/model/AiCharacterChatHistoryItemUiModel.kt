/*
 * One ready-to-render history row with preformatted text. The mapper above sets characterId to an
 * empty string when the chat has no character.
 */
package com.melnevex.tunwalai.android.flow.ai_character_chat_history.model

data class AiCharacterChatHistoryItemUiModel(
    val id: String,
    val characterImageUrl: String,
    val showAvatarPlaceholder: Boolean,
    val showBanImage: Boolean = false,
    val title: String,
    val description: String,
    val timeLabel: String,
    val unreadCount: Int,
    val isNotify: Boolean,
    val characterId: String,
)
