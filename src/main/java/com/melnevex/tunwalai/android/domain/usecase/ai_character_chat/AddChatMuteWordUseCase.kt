/*
 * Adds a mute word to one chat. It passes the chat id and request from AddChatMuteWordParams to
 * the repository and returns the repository's string list unchanged.
 */
package com.melnevex.tunwalai.android.domain.usecase.ai_character_chat

import com.melnevex.tunwalai.android.data.repository.ai_character.AiCharacterChatRepository

class AddChatMuteWordUseCase(
    private val aiCharacterChatRepository: AiCharacterChatRepository,
) {
    /**
     * Suspends until the repository answers, and any exception it throws reaches the caller
     * because nothing here catches it.
     */
    suspend fun execute(params: AddChatMuteWordParams): List<String> {
        return aiCharacterChatRepository.addChatMuteWord(
            chatId = params.chatId,
            request = params.request,
        )
    }
}
