/*
 * Names the chat a delete confirmation targets and the character shown in it.
 */
package com.melnevex.tunwalai.android.flow.ai_character_chat_history.model

data class AiCharacterChatHistoryDeleteDialogUiModel(
    val itemId: String,
    val characterName: String
)
