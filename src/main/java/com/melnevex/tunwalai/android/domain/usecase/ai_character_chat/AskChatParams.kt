/*
 * Pairs a chat id with an ask request, which AskChatUseCase forwards to the repository.
 */
package com.melnevex.tunwalai.android.domain.usecase.ai_character_chat

import com.melnevex.tunwalai.android.api.data.ai_character.AiChatAskRequest

data class AskChatParams(
    val chatId: String,
    val request: AiChatAskRequest,
)
