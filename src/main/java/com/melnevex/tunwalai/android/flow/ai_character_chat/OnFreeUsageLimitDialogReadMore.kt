/*
 * Adapts the view model's onFreeUsageLimitDialogReadMore into a no-argument callback for UI code.
 */
package com.melnevex.tunwalai.android.flow.ai_character_chat

class OnFreeUsageLimitDialogReadMore(private val viewModel: AiCharacterChatViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.onFreeUsageLimitDialogReadMore()
    }
}
