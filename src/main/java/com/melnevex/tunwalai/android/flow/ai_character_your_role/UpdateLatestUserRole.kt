package com.melnevex.tunwalai.android.flow.ai_character_your_role

import com.melnevex.tunwalai.android.api.data.ai_character.AiChatDetailModel
import com.melnevex.tunwalai.android.api.data.ai_character.AiUpdateChatDetailRequest

internal suspend fun AiCharacterYourRoleViewModel.updateLatestUserRole(
    latestUserRoleId: String
): AiChatDetailModel {
    // Only latestUserRoleId is set and named in explicitNulls, marking it as the single field to
    // update.
    return updateChatDetailUseCase.execute(
        chatId = chatId,
        request = AiUpdateChatDetailRequest(
            latestUserRoleId = latestUserRoleId
        ),
        explicitNulls = setOf("latestUserRoleId")
    )
}
