/*
 * Passes each custom image description string straight to the view model; as a (String) -> Unit,
 * it fits any lambda parameter.
 */
package com.melnevex.tunwalai.android.flow.ai_character_create

import com.melnevex.tunwalai.android.flow.ai_character_create.viewmodel.AiCharacterCreateViewModel

internal class CreateImageCustomDescriptionCallback(
    private val viewModel: AiCharacterCreateViewModel,
) : (String) -> Unit {
    override fun invoke(description: String) {
        viewModel.setCreateImageCustomDescription(description)
    }
}
