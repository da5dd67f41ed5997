/*
 * Adapts the view model's loadMoreMessages into a no-argument callback for UI code.
 */
package com.melnevex.tunwalai.android.flow.ai_character_chat

class LoadMoreMessages(private val viewModel: AiCharacterChatViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.loadMoreMessages()
    }
}
