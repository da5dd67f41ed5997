/*
 * Fetches the chat detail by chatId rather than characterId, through execute, and returns the
 * model directly.
 */
package com.melnevex.tunwalai.android.flow.ai_character_your_role

import com.melnevex.tunwalai.android.api.data.ai_character.AiChatDetailModel

internal suspend fun AiCharacterYourRoleViewModel.fetchDetail(): AiChatDetailModel {
    return getChatDetailUseCase.execute(chatId)
}
