/*
 * Bundles the chat id, message id and regenerate request that RegenerateChatMessageUseCase
 * forwards.
 */
package com.melnevex.tunwalai.android.domain.usecase.ai_character_chat

import com.melnevex.tunwalai.android.api.data.ai_character.AiChatRegenerateRequest

data class RegenerateChatMessageParams(
    val chatId: String,
    val messageId: String,
    val request: AiChatRegenerateRequest,
)
