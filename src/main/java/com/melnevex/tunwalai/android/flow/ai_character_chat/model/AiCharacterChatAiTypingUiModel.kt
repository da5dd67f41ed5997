/*
 * A typing-indicator entry that shares the message model's id, sender and avatar fields but
 * carries no message text.
 */
package com.melnevex.tunwalai.android.flow.ai_character_chat.model

data class AiCharacterChatAiTypingUiModel(
    override val id: String,
    val senderName: String,
    val avatarImageUrl: String? = null,
    val showAvatarPlaceholder: Boolean = false,
    val showBanImage: Boolean = false,
) : AiCharacterChatMessageUiModel
