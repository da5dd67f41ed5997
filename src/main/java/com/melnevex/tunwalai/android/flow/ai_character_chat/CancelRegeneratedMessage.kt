/*
 * Sends the view model's chatId with the given message and regenerate ids to the cancel use case
 * and returns the message model it yields.
 */
package com.melnevex.tunwalai.android.flow.ai_character_chat

import com.melnevex.tunwalai.android.api.data.ai_character.AiChatMessageModel
import com.melnevex.tunwalai.android.domain.usecase.ai_character_chat.CommitRegeneratedMessageParams

suspend fun AiCharacterChatViewModel.cancelRegeneratedMessage(
    messageId: String,
    regenerateMessageId: String
): AiChatMessageModel {
    return cancelRegeneratedMessageUseCase.execute(
        CommitRegeneratedMessageParams(
            chatId = chatId,
            messageId = messageId,
            regenerateMessageId = regenerateMessageId,
        )
    )
}
