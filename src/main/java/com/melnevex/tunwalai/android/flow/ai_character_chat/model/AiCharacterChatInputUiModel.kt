/*
 * Immutable state for the chat input bar; Compose's TextFieldValue keeps the text and selection
 * together, freeUsage defaults to null, and the spending method defaults to CREDIT.
 */
package com.melnevex.tunwalai.android.flow.ai_character_chat.model

import androidx.compose.ui.text.input.TextFieldValue

data class AiCharacterChatInputUiModel(
    val placeholder: String,
    val textFieldValue: TextFieldValue,
    val isSendEnabled: Boolean,
    val actions: List<AiCharacterChatInputActionUiModel>,
    val freeUsage: AiCharacterChatFreeUsageUiModel? = null,
    val selectedSpendingMethod: AiCharacterChatSpendingMethod = AiCharacterChatSpendingMethod.CREDIT,
)
