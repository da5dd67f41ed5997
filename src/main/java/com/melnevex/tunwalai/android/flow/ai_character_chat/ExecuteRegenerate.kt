/*
 * Passes the regenerate params unchanged to the regenerate use case and returns its result, adding
 * no handling of its own.
 */
package com.melnevex.tunwalai.android.flow.ai_character_chat

import com.melnevex.tunwalai.android.api.data.ai_character.AiRegenarateModel
import com.melnevex.tunwalai.android.domain.usecase.ai_character_chat.RegenerateChatMessageParams

suspend fun AiCharacterChatViewModel.executeRegenerate(params: RegenerateChatMessageParams): AiRegenarateModel {
    return regenerateChatMessageUseCase.execute(params)
}
