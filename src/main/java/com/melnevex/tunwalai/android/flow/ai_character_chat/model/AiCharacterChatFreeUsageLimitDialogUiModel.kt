/*
 * Immutable dialog state; only isPriceLoading has a default (false), so every other value must be
 * passed.
 */
package com.melnevex.tunwalai.android.flow.ai_character_chat.model

data class AiCharacterChatFreeUsageLimitDialogUiModel(
    val pricePerConversationLabel: String,
    val isPriceLoading: Boolean = false,
    val isFreeQuotaAvailable: Boolean,
    val selectedSpendingMethod: AiCharacterChatSpendingMethod,
)
