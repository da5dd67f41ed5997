/*
 * Holds the recreate-message dialog's state: the reason options, the selected reason id, a note
 * that starts empty, and an optional target message.
 */
package com.melnevex.tunwalai.android.flow.ai_character_chat.model

data class AiCharacterChatRecreateMessageDialogUiModel(
    val reasons: List<AiCharacterChatRecreateReasonUiModel>,
    val selectedReasonId: String,
    val note: String = "",
    val targetMessageId: String? = null,
)
