/*
 * Carries the chat ID, message ID and edit request that EditChatMessageUseCase passes on
 * unchanged.
 */
package com.melnevex.tunwalai.android.domain.usecase.ai_character_chat

import com.melnevex.tunwalai.android.api.data.ai_character.AiEditChatMessageRequest

data class EditChatMessageParams(
    val chatId: String,
    val messageId: String,
    val request: AiEditChatMessageRequest,
)
