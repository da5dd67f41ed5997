/*
 * Holds the chat, message and regenerated-message ids that CancelRegeneratedMessageUseCase takes
 * as input.
 */
package com.melnevex.tunwalai.android.domain.usecase.ai_character_chat

data class CommitRegeneratedMessageParams(
    val chatId: String,
    val messageId: String,
    val regenerateMessageId: String,
)
