/*
 * Wraps the chat repository in a class that declares no methods of its own.
 */
package com.melnevex.tunwalai.android.domain.usecase.ai_character_chat

import com.melnevex.tunwalai.android.data.repository.ai_character.AiCharacterChatRepository

class GetUserRolesUseCase(
    val aiCharacterChatRepository: AiCharacterChatRepository,
)
