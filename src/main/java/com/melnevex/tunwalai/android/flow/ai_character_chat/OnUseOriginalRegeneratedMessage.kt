/*
 * Callback taking a message string and passing it unchanged to the view model's
 * onUseOriginalRegeneratedMessage.
 */
package com.melnevex.tunwalai.android.flow.ai_character_chat

class OnUseOriginalRegeneratedMessage(private val viewModel: AiCharacterChatViewModel) : (String) -> Unit {
    override fun invoke(message: String) {
        viewModel.onUseOriginalRegeneratedMessage(message)
    }
}
