/*
 * Adapts a tag callback to the view model, so a plain function value can be handed to UI code that
 * reports an added tag.
 */
package com.melnevex.tunwalai.android.flow.ai_character_create

import com.melnevex.tunwalai.android.flow.ai_character_create.model.AiCharacterTagUiModel
import com.melnevex.tunwalai.android.flow.ai_character_create.viewmodel.AiCharacterCreateViewModel

internal class AddTagCallback(
    private val viewModel: AiCharacterCreateViewModel,
) : (AiCharacterTagUiModel) -> Unit {
    override fun invoke(tag: AiCharacterTagUiModel) {
        viewModel.addTag(tag)
    }
}
