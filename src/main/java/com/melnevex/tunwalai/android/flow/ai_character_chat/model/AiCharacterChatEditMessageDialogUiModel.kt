/*
 * Edit state for one message: its id, a Compose text-and-selection value, and a character cap.
 */
package com.melnevex.tunwalai.android.flow.ai_character_chat.model

import androidx.compose.ui.text.input.TextFieldValue

data class AiCharacterChatEditMessageDialogUiModel(
    val messageId: String,
    val textFieldValue: TextFieldValue,
    val maxCharacterCount: Int,
)
