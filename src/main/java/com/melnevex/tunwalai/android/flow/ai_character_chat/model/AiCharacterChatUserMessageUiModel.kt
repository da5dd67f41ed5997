/*
 * A user-sent chat message, typed as AiCharacterChatMessageUiModel so it fits in Success.messages.
 */
package com.melnevex.tunwalai.android.flow.ai_character_chat.model

internal data class AiCharacterChatUserMessageUiModel(
    override val id: String,
    val message: String,
    val avatarImageUrl: String?,
    val senderName: String?,
) : AiCharacterChatMessageUiModel
