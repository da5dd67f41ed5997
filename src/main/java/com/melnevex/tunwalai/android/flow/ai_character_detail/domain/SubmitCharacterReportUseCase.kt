/*
 * Sends a user's report against a character to the detail repository and turns a false result into
 * a thrown exception. Callers therefore see success only as normal completion.
 */
package com.melnevex.tunwalai.android.flow.ai_character_detail.domain

import androidx.compose.runtime.internal.StabilityInferred
import com.melnevex.tunwalai.android.common.domain.UseCase
import com.melnevex.tunwalai.android.data.repository.ai_character.AiCharacterDetailRepository

@StabilityInferred(parameters = 0)
class SubmitCharacterReportUseCase(
    private val aiCharacterDetailRepository: AiCharacterDetailRepository
) : UseCase<SubmitCharacterReportUseCase.Params, Unit>() {

    @StabilityInferred(parameters = 0)
    data class Params(
        val characterId: String,
        val reasonIds: List<Int>,
        val note: String
    )

    /**
     * Forwards the id, reason ids and note in that order. check throws IllegalStateException when
     * the repository returns false.
     */
    override suspend fun execute(parameters: Params) {
        val success = aiCharacterDetailRepository.submitCharacterReport(
            parameters.characterId,
            parameters.reasonIds,
            parameters.note
        )
        check(success) { "Unable to submit character report" }
    }
}
