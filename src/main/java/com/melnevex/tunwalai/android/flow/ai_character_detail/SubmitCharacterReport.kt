/*
 * Sends a character report with the selected reason ids and a note through the report use case.
 * Unlike the loaders, nothing is caught here, so anything the call or successOrThrow throws
 * reaches the caller.
 */
package com.melnevex.tunwalai.android.flow.ai_character_detail

import com.melnevex.tunwalai.android.common.domain.successOrThrow
import com.melnevex.tunwalai.android.flow.ai_character_detail.domain.SubmitCharacterReportUseCase

internal suspend fun AiCharacterDetailViewModel.submitCharacterReport(
    characterId: String,
    reasonIds: List<Int>,
    note: String
) {
    val params = SubmitCharacterReportUseCase.Params(
        characterId,
        reasonIds,
        note
    )
    submitCharacterReportUseCase(params).successOrThrow()
}
