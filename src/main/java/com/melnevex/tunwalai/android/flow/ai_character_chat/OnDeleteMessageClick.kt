/*
 * Callback taking a message id and passing it unchanged to the view model's onDeleteMessageClick.
 */
package com.melnevex.tunwalai.android.flow.ai_character_chat

class OnDeleteMessageClick(private val viewModel: AiCharacterChatViewModel) : (String) -> Unit {
    override fun invoke(messageId: String) {
        viewModel.onDeleteMessageClick(messageId)
    }
}
