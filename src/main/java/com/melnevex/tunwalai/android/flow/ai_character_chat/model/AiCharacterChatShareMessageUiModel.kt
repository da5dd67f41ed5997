/*
 * Carries one message to share; the sender name and avatar may be null.
 */
package com.melnevex.tunwalai.android.flow.ai_character_chat.model

data class AiCharacterChatShareMessageUiModel(
    val id: String,
    val senderName: String?,
    val avatarImageUrl: String?,
    val message: String,
    val isFromAi: Boolean,
)
