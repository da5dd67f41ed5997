/*
 * Pairs a chat ID with the note edit request for EditChatNoteUseCase.
 */
package com.melnevex.tunwalai.android.domain.usecase.ai_character_chat

import com.melnevex.tunwalai.android.api.data.ai_character.AiEditChatNoteRequest

data class EditChatNoteParams(
    val chatId: String,
    val request: AiEditChatNoteRequest
)
