package com.melnevex.tunwalai.android.flow.ai_character_chat

/**
 * Passes the edited text through unchanged, so an empty string is forwarded as is.
 */
class EditChatMessage(private val viewModel: AiCharacterChatViewModel) : (String) -> Unit {
    override fun invoke(message: String) {
        viewModel.editChatMessage(message)
    }
}
