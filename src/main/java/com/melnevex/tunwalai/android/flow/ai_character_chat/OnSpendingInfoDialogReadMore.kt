/*
 * Adapts the view model's onSpendingInfoDialogReadMore into a no-argument callback for UI code.
 */
package com.melnevex.tunwalai.android.flow.ai_character_chat

class OnSpendingInfoDialogReadMore(private val viewModel: AiCharacterChatViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.onSpendingInfoDialogReadMore()
    }
}
