/*
 * Adapts the view model's reCreateChatMessage into a no-argument callback for UI code.
 */
package com.melnevex.tunwalai.android.flow.ai_character_chat

class ReCreateChatMessage(private val viewModel: AiCharacterChatViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.reCreateChatMessage()
    }
}
