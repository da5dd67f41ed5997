/*
 * Callback taking a comment string and passing it unchanged to the view model's
 * onCommentSuggestionSend.
 */
package com.melnevex.tunwalai.android.flow.ai_character_chat

class OnCommentSuggestionSend(private val viewModel: AiCharacterChatViewModel) : (String) -> Unit {
    override fun invoke(comment: String) {
        viewModel.onCommentSuggestionSend(comment)
    }
}
