/*
 * Lists the story references tied to one character by passing the character id string unchanged to
 * the detail repository and returning its list.
 */
package com.melnevex.tunwalai.android.flow.ai_character_detail.domain

import com.melnevex.shared.models.ai_character.StoryReferenceResponseModel
import com.melnevex.tunwalai.android.common.domain.UseCase
import com.melnevex.tunwalai.android.data.repository.ai_character.AiCharacterDetailRepository

class GetStoryByRefByCharacterIdUseCase(
    private val aiCharacterDetailRepository: AiCharacterDetailRepository
) : UseCase<String, List<StoryReferenceResponseModel>>() {
    /**
     * Nothing is cached or checked here, so every call goes to the repository.
     */
    override suspend fun execute(parameters: String): List<StoryReferenceResponseModel> {
        return aiCharacterDetailRepository.getStoryByReferencedCharacter(parameters)
    }
}
