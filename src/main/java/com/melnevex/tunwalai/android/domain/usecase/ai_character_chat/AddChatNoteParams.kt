/*
 * Pairs a chat id with a note request, which AddChatNoteUseCase unpacks for the repository.
 */
package com.melnevex.tunwalai.android.domain.usecase.ai_character_chat

import com.melnevex.tunwalai.android.api.data.ai_character.AiChatNoteRequest

data class AddChatNoteParams(
    val chatId: String,
    val request: AiChatNoteRequest,
)
