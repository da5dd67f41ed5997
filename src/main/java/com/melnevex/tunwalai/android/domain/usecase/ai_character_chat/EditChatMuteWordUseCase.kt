/*
 * Edits a chat's mute words by forwarding the chat ID and request to the repository and returning
 * its string list unchanged.
 */
package com.melnevex.tunwalai.android.domain.usecase.ai_character_chat

import com.melnevex.tunwalai.android.data.repository.ai_character.AiCharacterChatRepository

class EditChatMuteWordUseCase(private val aiCharacterChatRepository: AiCharacterChatRepository) {
    suspend fun execute(params: EditChatMuteWordParams): List<String> {
        return aiCharacterChatRepository.editChatMuteWord(params.chatId, params.request)
    }
}
