/*
 * Writes the given price list dialog model into the view model's dialog state, which the Clear
 * classes reset to null.
 */
package com.melnevex.tunwalai.android.flow.ai_character_chat

import com.melnevex.tunwalai.android.flow.ai_character_chat.model.AiCharacterChatPriceListDialogUiModel

class ShowPriceListDialogState(
    private val viewModel: AiCharacterChatViewModel,
    private val uiModel: AiCharacterChatPriceListDialogUiModel,
) {
    fun update() {
        viewModel._priceListDialogState.value = uiModel
    }
}
