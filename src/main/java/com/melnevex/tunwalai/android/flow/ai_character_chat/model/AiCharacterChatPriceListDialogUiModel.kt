/*
 * Holds the price list dialog's state: its items, a loading flag that defaults to false, and
 * optional end time, campaign id and source.
 */
package com.melnevex.tunwalai.android.flow.ai_character_chat.model

data class AiCharacterChatPriceListDialogUiModel(
    val items: List<AiCharacterChatPriceListItemUiModel>,
    val isLoading: Boolean = false,
    val endedAt: String? = null,
    val campaignId: Int? = null,
    val source: String? = null,
)
