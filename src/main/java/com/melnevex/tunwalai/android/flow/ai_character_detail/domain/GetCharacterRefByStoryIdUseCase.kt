/*
 * Lists the character references tied to one story by passing the story id string unchanged to the
 * detail repository and returning its list.
 */
package com.melnevex.tunwalai.android.flow.ai_character_detail.domain

import com.melnevex.shared.models.ai_character.CharacterReferenceResponseModel
import com.melnevex.tunwalai.android.common.domain.UseCase
import com.melnevex.tunwalai.android.data.repository.ai_character.AiCharacterDetailRepository

class GetCharacterRefByStoryIdUseCase(
    private val aiCharacterDetailRepository: AiCharacterDetailRepository
) : UseCase<String, List<CharacterReferenceResponseModel>>() {
    /**
     * Nothing is filtered or sorted and empty input is not checked, so the order and contents are
     * whatever the repository returns.
     */
    override suspend fun execute(parameters: String): List<CharacterReferenceResponseModel> {
        return aiCharacterDetailRepository.getCharactersByReferencedStory(parameters)
    }
}
