/*
 * Pairs a chat id with a continue request, which ContinueChatUseCase forwards to the repository.
 */
package com.melnevex.tunwalai.android.domain.usecase.ai_character_chat

import com.melnevex.tunwalai.android.api.data.ai_character.AiChatContinueRequest

data class ContinueChatParams(
    val chatId: String,
    val request: AiChatContinueRequest,
)
