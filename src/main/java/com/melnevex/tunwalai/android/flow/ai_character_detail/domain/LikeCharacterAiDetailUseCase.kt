/*
 * Sends a like for the given character through the detail repository and returns nothing when it
 * succeeds.
 */
package com.melnevex.tunwalai.android.flow.ai_character_detail.domain

import com.melnevex.tunwalai.android.common.domain.UseCase
import com.melnevex.tunwalai.android.data.repository.ai_character.AiCharacterDetailRepository

class LikeCharacterAiDetailUseCase(
    private val aiCharacterDetailRepository: AiCharacterDetailRepository,
) : UseCase<String, Unit>() {
    override suspend fun execute(parameters: String) {
        val isLiked = aiCharacterDetailRepository.likeCharacter(parameters) == true
        // Any result other than true makes check throw IllegalStateException, so callers get an
        // error rather than a silent failure.
        check(isLiked) { "Unable to like character" }
    }
}
