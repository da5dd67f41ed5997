/*
 * Pairs a chat ID with the mute-word edit request for EditChatMuteWordUseCase.
 */
package com.melnevex.tunwalai.android.domain.usecase.ai_character_chat

import com.melnevex.tunwalai.android.api.data.ai_character.AiEditChatMuteWordRequest

data class EditChatMuteWordParams(val chatId: String, val request: AiEditChatMuteWordRequest)
