/*
 * Reads the notes for one chat id as a list of strings with a single repository call, returned as
 * the repository gives it.
 */
package com.melnevex.tunwalai.android.domain.usecase.ai_character_chat

import com.melnevex.tunwalai.android.data.repository.ai_character.AiCharacterChatRepository

class GetChatNotesUseCase(
    val aiCharacterChatRepository: AiCharacterChatRepository,
) {
    suspend fun execute(chatId: String): List<String> =
        aiCharacterChatRepository.getChatNotes(chatId)
}
