/*
 * Asks the detail repository to remove the like on the character whose id is the string parameter.
 * Through check, a false result throws IllegalStateException instead of completing normally.
 */
package com.melnevex.tunwalai.android.flow.ai_character_detail.domain

import androidx.compose.runtime.internal.StabilityInferred
import com.melnevex.tunwalai.android.common.domain.UseCase
import com.melnevex.tunwalai.android.data.repository.ai_character.AiCharacterDetailRepository

@StabilityInferred(parameters = 0)
class UnLikeCharacterAiDetailUseCase(
    private val aiCharacterDetailRepository: AiCharacterDetailRepository,
) : UseCase<String, Unit>() {

    override suspend fun execute(parameters: String) {
        val success = aiCharacterDetailRepository.unlikeCharacter(parameters)
        check(success) { "Unable to unlike character" }
    }
}
