/*
 * Fetches up to 20 messages of the current chat from cursor, throwing IllegalStateException when
 * the use case returns null.
 */
package com.melnevex.tunwalai.android.flow.ai_character_chat

import com.melnevex.tunwalai.android.api.data.ai_character.AiChatMessagesResponse

internal suspend fun AiCharacterChatViewModel.fetchChatMessages(cursor: String?): AiChatMessagesResponse =
    getChatMessagesUseCase.execute(
        chatId = chatId,
        limit = 20,
        cursor = cursor,
    ) ?: throw IllegalStateException("No messages response for chat $chatId")
