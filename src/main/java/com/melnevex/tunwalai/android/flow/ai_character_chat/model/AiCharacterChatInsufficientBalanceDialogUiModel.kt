/*
 * Immutable dialog state whose one flag, isCoinShortage, defaults to true.
 */
package com.melnevex.tunwalai.android.flow.ai_character_chat.model

data class AiCharacterChatInsufficientBalanceDialogUiModel(
    val isCoinShortage: Boolean = true,
)
