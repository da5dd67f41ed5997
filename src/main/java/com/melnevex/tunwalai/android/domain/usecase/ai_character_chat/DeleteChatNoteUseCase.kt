/*
 * Deletes a chat note by passing the chat ID and request from the params straight to the
 * repository, and returns the string list the repository gives back.
 */
package com.melnevex.tunwalai.android.domain.usecase.ai_character_chat

import com.melnevex.tunwalai.android.data.repository.ai_character.AiCharacterChatRepository

class DeleteChatNoteUseCase(private val aiCharacterChatRepository: AiCharacterChatRepository) {
    suspend fun execute(params: DeleteChatNoteParams): List<String> {
        return aiCharacterChatRepository.deleteChatNote(params.chatId, params.request)
    }
}
