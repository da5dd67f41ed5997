/*
 * Pairs a chat ID with the note request that DeleteChatNoteUseCase forwards.
 */
package com.melnevex.tunwalai.android.domain.usecase.ai_character_chat

import com.melnevex.tunwalai.android.api.data.ai_character.AiChatNoteRequest

data class DeleteChatNoteParams(val chatId: String, val request: AiChatNoteRequest)
