package com.melnevex.tunwalai.android.flow.ai_character_chat.model

/**
 * The delete confirmation, for the message [messageId].
 */
data class AiCharacterChatDeleteMessageDialogUiModel(
    val messageId: String,
)
