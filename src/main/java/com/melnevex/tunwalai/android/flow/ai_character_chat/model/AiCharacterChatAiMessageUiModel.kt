/*
 * Holds the display state for one AI chat message and overrides id from
 * AiCharacterChatMessageUiModel; every optional field defaults to null or false, so callers set
 * only what applies.
 */
package com.melnevex.tunwalai.android.flow.ai_character_chat.model

data class AiCharacterChatAiMessageUiModel(
    override val id: String,
    val senderName: String,
    val avatarImageUrl: String? = null,
    val message: String,
    val regenerateMessageId: String? = null,
    val originalMessage: String? = null,
    val showRegenerateActions: Boolean = false,
    val isLoading: Boolean = false,
    val isRegenerated: Boolean = false,
    val showAvatarPlaceholder: Boolean = false,
    val showBanImage: Boolean = false,
) : AiCharacterChatMessageUiModel
