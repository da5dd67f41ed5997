/*
 * Pairs a chat id with a mute-word request; its fields have the same shape as
 * AddChatMuteWordParams.
 */
package com.melnevex.tunwalai.android.domain.usecase.ai_character_chat

import com.melnevex.tunwalai.android.api.data.ai_character.AiChatMuteWordRequest

data class DeleteChatMuteWordParams(
    val chatId: String,
    val request: AiChatMuteWordRequest,
)
