/*
 * Toggles a tag in the view model's sheet by forwarding the given string. Its body is the same as
 * ToggleSheetTagFunction.
 */
package com.melnevex.tunwalai.android.flow.ai_character_create

import com.melnevex.tunwalai.android.flow.ai_character_create.viewmodel.AiCharacterCreateViewModel

internal class ToggleSheetTagAgainFunction(
        private val viewModel: AiCharacterCreateViewModel,
) : (String) -> Unit {
    override fun invoke(tag: String) {
        viewModel.toggleSheetTag(tag)
    }
}
