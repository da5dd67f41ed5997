/*
 * Forwards priceLabel to updateSpendingDialogPriceState, always passing false as its second
 * argument.
 */
package com.melnevex.tunwalai.android.flow.ai_character_chat

internal fun AiCharacterChatViewModel.updatePriceLabelState(
    priceLabel: String,
) = updateSpendingDialogPriceState(
    priceLabel,
    false,
)
