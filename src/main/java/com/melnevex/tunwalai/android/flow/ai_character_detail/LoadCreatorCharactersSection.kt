/*
 * Fetches a preview of a creator's other characters off the main thread, maps it to the section UI
 * model and applies it only if the request is still current. Any failure in the use case,
 * successOrThrow or the mapper is caught by runCatching and becomes a null model. That null model
 * still goes to the state update.
 */
package com.melnevex.tunwalai.android.flow.ai_character_detail

import com.melnevex.tunwalai.android.common.domain.successOrThrow
import com.melnevex.tunwalai.android.flow.ai_character_detail.domain.GetCreatorCharactersPreviewParams
import com.melnevex.tunwalai.android.flow.ai_character_detail.mapper.AiCharacterCreatorCharactersSectionUiModelMapper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun AiCharacterDetailViewModel.loadCreatorCharactersSection(
    requestVersion: Int,
    characterId: String,
    creatorId: String
) {
    val model = runCatching {
        // The use case runs on Dispatchers.IO. Mapping and the staleness check happen back on the
        // caller's context.
        val page = withContext(Dispatchers.IO) {
            getCreatorCharactersPreviewUseCase(
                GetCreatorCharactersPreviewParams(
                    creatorId,
                    characterId
                )
            ).successOrThrow()
        }
        AiCharacterCreatorCharactersSectionUiModelMapper.map(page)
    }.getOrNull()

    // Drop results of outdated requests or of a character that is no longer shown.
    if (requestVersion != creatorCharactersRequestVersion || currentDetail?.id != characterId) return
    updateCreatorCharactersState(model, false)
}
