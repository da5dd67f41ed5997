/*
 * Sets the view model's shared price list dialog state to null.
 */
package com.melnevex.tunwalai.android.flow.ai_character_chat

class ClearPriceListDialogThree(
    private val viewModel: AiCharacterChatViewModel,
) {
    fun clear() {
        viewModel._priceListDialogState.value = null
    }
}
