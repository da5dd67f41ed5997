/*
 * Adapts the view model's onCoinInfoClick into a no-argument callback for UI code.
 */
package com.melnevex.tunwalai.android.flow.ai_character_chat

class OnCoinInfoClick(private val viewModel: AiCharacterChatViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.onCoinInfoClick()
    }
}
