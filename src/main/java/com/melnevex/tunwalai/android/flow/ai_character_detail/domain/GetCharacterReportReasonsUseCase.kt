/*
 * Loads the report reasons offered for a character from the detail repository; the Unit parameter
 * carries nothing and only fills the UseCase input type.
 */
package com.melnevex.tunwalai.android.flow.ai_character_detail.domain

import com.melnevex.tunwalai.android.common.domain.UseCase
import com.melnevex.tunwalai.android.data.repository.ai_character.AiCharacterDetailRepository

class GetCharacterReportReasonsUseCase(
    private val aiCharacterDetailRepository: AiCharacterDetailRepository,
) : UseCase<Unit, List<CharacterReportReason>>() {
    override suspend fun execute(parameters: Unit): List<CharacterReportReason> {
        return aiCharacterDetailRepository.getCharacterReportReasons()
    }
}
