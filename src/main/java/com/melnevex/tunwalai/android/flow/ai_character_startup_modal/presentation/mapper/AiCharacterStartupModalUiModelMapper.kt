/*
 * Converts each domain startup modal type to the UI model variant of the same name; it holds no
 * state, so it is a single object.
 */
package com.melnevex.tunwalai.android.flow.ai_character_startup_modal.presentation.mapper

import com.melnevex.tunwalai.android.flow.ai_character_startup_modal.domain.model.AiCharacterStartupModalType
import com.melnevex.tunwalai.android.flow.ai_character_startup_modal.model.AiCharacterStartupModalUiModel
import com.melnevex.tunwalai.android.utils.mapper.Mapper

/**
 * Translates the domain startup-modal type into the matching UI model.
 */
object AiCharacterStartupModalUiModelMapper :
    Mapper<AiCharacterStartupModalType, AiCharacterStartupModalUiModel> {

    /**
     * Used as an expression, this when must cover every type, so adding a modal type requires a
     * branch here.
     */
    override fun map(data: AiCharacterStartupModalType): AiCharacterStartupModalUiModel =
        when (data) {
            AiCharacterStartupModalType.LoggedOut -> AiCharacterStartupModalUiModel.LoggedOut
            AiCharacterStartupModalType.LoggedIn -> AiCharacterStartupModalUiModel.LoggedIn
        }
}
