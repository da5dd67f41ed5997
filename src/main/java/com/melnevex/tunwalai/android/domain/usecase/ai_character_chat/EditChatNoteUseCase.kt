/*
 * Edits a chat note by forwarding the chat ID and request to the repository and returning its
 * string list as is.
 */
package com.melnevex.tunwalai.android.domain.usecase.ai_character_chat

import com.melnevex.tunwalai.android.data.repository.ai_character.AiCharacterChatRepository

class EditChatNoteUseCase(private val aiCharacterChatRepository: AiCharacterChatRepository) {
    suspend fun execute(params: EditChatNoteParams): List<String> {
        return aiCharacterChatRepository.editChatNote(params.chatId, params.request)
    }
}
