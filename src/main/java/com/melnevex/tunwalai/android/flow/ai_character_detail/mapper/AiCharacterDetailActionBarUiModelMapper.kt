/*
 * Builds the bottom action bar of the detail screen from a character response, always in the
 * comment, like and continue state. The single-argument map required by Mapper delegates to the
 * overload with showEdit set to false, so the edit action appears only for callers that use the
 * overload directly.
 */
package com.melnevex.tunwalai.android.flow.ai_character_detail.mapper

import com.melnevex.shared.models.ai_character.AiCharacterResponseModel
import com.melnevex.tunwalai.android.flow.ai_character_detail.bottom_bar.AiCharacterDetailActionBarDefaults
import com.melnevex.tunwalai.android.flow.ai_character_detail.bottom_bar.AiCharacterDetailActionBarState
import com.melnevex.tunwalai.android.flow.ai_character_detail.bottom_bar.AiCharacterDetailActionBarUiModel
import com.melnevex.tunwalai.android.utils.mapper.Mapper

internal object AiCharacterDetailActionBarUiModelMapper :
    Mapper<AiCharacterResponseModel, AiCharacterDetailActionBarUiModel> {
    override fun map(data: AiCharacterResponseModel): AiCharacterDetailActionBarUiModel = map(data, false)

    fun map(
        data: AiCharacterResponseModel,
        showEdit: Boolean,
    ): AiCharacterDetailActionBarUiModel = AiCharacterDetailActionBarUiModel(
        state = AiCharacterDetailActionBarState.CommentLikeAndContinue,
        continueChatLabel = AiCharacterDetailActionBarDefaults.continueChatLabel(data.name),
        showEdit = showEdit,
        isLiked = data.isLiked,
    )
}
