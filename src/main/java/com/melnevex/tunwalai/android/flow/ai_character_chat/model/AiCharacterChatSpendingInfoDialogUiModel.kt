/*
 * Carries a dialog's price label and whether that price is still loading.
 */
package com.melnevex.tunwalai.android.flow.ai_character_chat.model

internal data class AiCharacterChatSpendingInfoDialogUiModel(
    val pricePerConversationLabel: String,
    val isPriceLoading: Boolean = false,
)
