/*
 * Adapts the view model's onCommentSuggestionDismissed into a no-argument callback for UI code.
 */
package com.melnevex.tunwalai.android.flow.ai_character_chat

class OnCommentSuggestionDismissed(private val viewModel: AiCharacterChatViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.onCommentSuggestionDismissed()
    }
}
