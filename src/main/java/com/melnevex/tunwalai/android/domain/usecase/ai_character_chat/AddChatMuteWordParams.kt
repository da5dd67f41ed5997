/*
 * Pairs a chat id with a mute-word request, which AddChatMuteWordUseCase unpacks for the
 * repository.
 */
package com.melnevex.tunwalai.android.domain.usecase.ai_character_chat

import com.melnevex.tunwalai.android.api.data.ai_character.AiChatMuteWordRequest

data class AddChatMuteWordParams(
    val chatId: String,
    val request: AiChatMuteWordRequest,
)
