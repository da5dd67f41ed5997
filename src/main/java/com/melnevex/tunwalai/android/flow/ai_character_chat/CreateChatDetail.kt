/*
 * Creates a new AI chat room for the given character id, titled with initialCharacterName, and
 * returns the detail model the use case produces.
 */
package com.melnevex.tunwalai.android.flow.ai_character_chat

import com.melnevex.tunwalai.android.api.data.ai_character.AiChatDetailModel
import com.melnevex.tunwalai.android.api.data.ai_character.AiCreateChatRoomRequest

internal suspend fun AiCharacterChatViewModel.createChatDetail(characterId: String): AiChatDetailModel =
    createAiChatRoomUseCase.execute(
        request = AiCreateChatRoomRequest(
            aiCharacterId = characterId,
            title = initialCharacterName,
        ),
    )
