/*
 * Immutable row data for one chat message that can be picked for sharing.
 */
package com.melnevex.tunwalai.android.flow.ai_character_chat.model

data class AiCharacterChatShareSelectableMessageUiModel(
    val id: String,
    val senderName: String?,
    val avatarImageUrl: String?,
    val message: String,
    val isFromAi: Boolean,
    val selectionOrder: Int?,
)
