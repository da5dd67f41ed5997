/*
 * Reads the view model's chatId at each load call and passes it to the suggest-reply use case.
 */
package com.melnevex.tunwalai.android.flow.ai_character_chat

class SuggestedReplyLoader(
    private val viewModel: AiCharacterChatViewModel,
) {
    suspend fun load() = viewModel.suggestChatReplyUseCase.execute(viewModel.chatId)
}
