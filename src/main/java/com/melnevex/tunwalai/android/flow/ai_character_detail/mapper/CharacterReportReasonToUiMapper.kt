/*
 * Maps a domain report reason into an option item for the character report list, copying the id,
 * using the reason's name as the label and carrying whether the reason accepts an extra note.
 */
package com.melnevex.tunwalai.android.flow.ai_character_detail.mapper

import com.melnevex.tunwalai.android.flow.ai_character_detail.domain.CharacterReportReason
import com.melnevex.tunwalai.android.flow.ai_character_detail.model.AiCharacterDetailReportOptionItemUiModel
import com.melnevex.tunwalai.android.utils.mapper.Mapper

internal object CharacterReportReasonToUiMapper :
    Mapper<CharacterReportReason, AiCharacterDetailReportOptionItemUiModel> {
    override fun map(data: CharacterReportReason): AiCharacterDetailReportOptionItemUiModel =
        AiCharacterDetailReportOptionItemUiModel(
            id = data.id,
            label = data.name,
            isAllowAdditionalNote = data.isAllowAdditionalNote,
        )
}
