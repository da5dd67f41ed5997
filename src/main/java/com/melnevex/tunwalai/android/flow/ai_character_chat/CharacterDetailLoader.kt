/*
 * Fetches one AI character's detail for a fixed characterId through the view model's use case and
 * returns the model that successOrThrow gives back.
 */
package com.melnevex.tunwalai.android.flow.ai_character_chat

import com.melnevex.shared.models.ai_character.AiCharacterResponseModel
import com.melnevex.tunwalai.android.common.domain.successOrThrow

class CharacterDetailLoader(
    private val viewModel: AiCharacterChatViewModel,
    private val characterId: String,
) {
    suspend fun load(): AiCharacterResponseModel =
        viewModel.getCharacterAiDetailUseCase(characterId).successOrThrow()
}
