/*
 * Pairs two preformatted strings: a balance label and helper text.
 */
package com.melnevex.tunwalai.android.flow.ai_character_chat.model

data class AiCharacterChatCreditUiModel(
    val balanceLabel: String,
    val helperMessage: String,
)
