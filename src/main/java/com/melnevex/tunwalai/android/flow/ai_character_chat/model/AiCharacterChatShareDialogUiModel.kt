/*
 * Holds the share dialog's selectable messages, the chosen ids and an optional message to focus.
 */
package com.melnevex.tunwalai.android.flow.ai_character_chat.model

data class AiCharacterChatShareDialogUiModel(
    val messages: List<AiCharacterChatShareSelectableMessageUiModel>,
    val selectedIds: List<String>,
    val focusMessageId: String? = null,
)
