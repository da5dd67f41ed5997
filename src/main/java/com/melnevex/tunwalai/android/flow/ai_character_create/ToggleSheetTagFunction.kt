/*
 * Lets UI code toggle a sheet tag through a (String) -> Unit callback that sends each tag string
 * straight to the view model.
 */
package com.melnevex.tunwalai.android.flow.ai_character_create

import com.melnevex.tunwalai.android.flow.ai_character_create.viewmodel.AiCharacterCreateViewModel

internal class ToggleSheetTagFunction(
        private val viewModel: AiCharacterCreateViewModel,
) : (String) -> Unit {
    override fun invoke(tag: String) {
        viewModel.toggleSheetTag(tag)
    }
}
