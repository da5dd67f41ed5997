/*
 * Adapts the view model's onSpendingTermsDialogDismissed into a no-argument callback for UI code.
 */
package com.melnevex.tunwalai.android.flow.ai_character_chat

class OnSpendingTermsDialogDismissed(private val viewModel: AiCharacterChatViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.onSpendingTermsDialogDismissed()
    }
}
