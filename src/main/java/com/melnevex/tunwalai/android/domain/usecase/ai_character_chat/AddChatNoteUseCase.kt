/*
 * Adds a note to one chat. It forwards the chat id and request from AddChatNoteParams to the
 * repository's addChatNote and returns the resulting string list as given.
 */
package com.melnevex.tunwalai.android.domain.usecase.ai_character_chat

import com.melnevex.tunwalai.android.data.repository.ai_character.AiCharacterChatRepository

class AddChatNoteUseCase(
    private val aiCharacterChatRepository: AiCharacterChatRepository,
) {
    /**
     * Nothing here catches errors, so a failing repository call ends this suspend function with
     * the same exception.
     */
    suspend fun execute(params: AddChatNoteParams): List<String> {
        return aiCharacterChatRepository.addChatNote(
            chatId = params.chatId,
            request = params.request,
        )
    }
}
