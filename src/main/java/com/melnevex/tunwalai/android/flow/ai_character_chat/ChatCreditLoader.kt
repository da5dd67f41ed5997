/*
 * Fetches credit usage for one chat by passing the stored chatId to the view model's credit usage
 * use case.
 */
package com.melnevex.tunwalai.android.flow.ai_character_chat

import com.melnevex.tunwalai.android.api.data.ai_character.AiChatCreditUsageModel

class ChatCreditLoader(
    private val viewModel: AiCharacterChatViewModel,
    private val chatId: String,
) {
    suspend fun load(): AiChatCreditUsageModel =
        viewModel.getAiChatCreditUsageUseCase.execute(chatId)
}
