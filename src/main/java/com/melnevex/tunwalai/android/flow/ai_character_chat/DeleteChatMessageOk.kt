/*
 * Deletes one message from the view model's current chat by its id.
 */
package com.melnevex.tunwalai.android.flow.ai_character_chat

internal suspend fun AiCharacterChatViewModel.deleteChatMessageOk(messageId: String) {
    deleteChatMessageUseCase.execute(
        chatID = chatId,
        messageID = messageId,
    )
}
