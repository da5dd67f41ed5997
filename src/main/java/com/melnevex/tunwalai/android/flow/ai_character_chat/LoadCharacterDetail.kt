/*
 * Loads the character behind a chat detail, falling back to null through successOr; a missing
 * character id is sent as an empty string.
 */
package com.melnevex.tunwalai.android.flow.ai_character_chat

import com.melnevex.shared.models.ai_character.AiCharacterResponseModel
import com.melnevex.tunwalai.android.api.data.ai_character.AiChatDetailModel
import com.melnevex.tunwalai.android.common.domain.successOr

internal suspend fun AiCharacterChatViewModel.loadCharacterDetail(chatDetail: AiChatDetailModel): AiCharacterResponseModel? {
    return getCharacterAiDetailUseCase(chatDetail.character?.id.orEmpty()).successOr(null)
}
