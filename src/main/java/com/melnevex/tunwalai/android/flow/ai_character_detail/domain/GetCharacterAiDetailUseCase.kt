/*
 * Loads one AI character's detail by passing the given string unchanged to
 * AiCharacterDetailRepository and returning its model.
 */
package com.melnevex.tunwalai.android.flow.ai_character_detail.domain

import com.melnevex.shared.models.ai_character.AiCharacterResponseModel
import com.melnevex.tunwalai.android.common.domain.UseCase
import com.melnevex.tunwalai.android.data.repository.ai_character.AiCharacterDetailRepository

class GetCharacterAiDetailUseCase(
    private val aiCharacterDetailRepository: AiCharacterDetailRepository,
) : UseCase<String, AiCharacterResponseModel>() {
    /**
     * The string is not checked for blankness here, so any validation is left to the repository.
     */
    override suspend fun execute(parameters: String): AiCharacterResponseModel {
        return aiCharacterDetailRepository.getCharacterAiDetail(parameters)
    }
}
