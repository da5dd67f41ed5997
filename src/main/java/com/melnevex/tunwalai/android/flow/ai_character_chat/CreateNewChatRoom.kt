/*
 * Asks the create use case for a new room for the current chat's character and title, sending
 * empty strings when the chat detail or those fields are null.
 */
package com.melnevex.tunwalai.android.flow.ai_character_chat

import com.melnevex.tunwalai.android.api.data.ai_character.AiChatDetailModel
import com.melnevex.tunwalai.android.api.data.ai_character.AiCreateChatRoomRequest

suspend fun AiCharacterChatViewModel.createNewChatRoom(): AiChatDetailModel {
    return createAiChatRoomUseCase.execute(
        AiCreateChatRoomRequest(
            aiCharacterId = _chatDetail.value?.character?.id.orEmpty(),
            title = (_chatDetail.value?.title).orEmpty(),
        )
    )
}
