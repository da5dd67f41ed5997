/*
 * Sends every role description string to the view model unchanged, wrapped as a (String) -> Unit
 * the UI can hold.
 */
package com.melnevex.tunwalai.android.flow.ai_character_create

import com.melnevex.tunwalai.android.flow.ai_character_create.viewmodel.AiCharacterCreateViewModel

internal class UpdateRoleDescriptionCallback(
    private val viewModel: AiCharacterCreateViewModel,
) : (String) -> Unit {
    override fun invoke(description: String) {
        viewModel.updateRoleDescription(description)
    }
}
