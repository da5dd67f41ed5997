/*
 * Forwards each concept description string to the view model's update call without trimming or
 * checking it, just as UpdateConceptDescriptionFunction does.
 */
package com.melnevex.tunwalai.android.flow.ai_character_create

import com.melnevex.tunwalai.android.flow.ai_character_create.viewmodel.AiCharacterCreateViewModel

internal class UpdateConceptDescriptionAgainFunction(
        private val viewModel: AiCharacterCreateViewModel,
) : (String) -> Unit {
    override fun invoke(description: String) {
        viewModel.updateConceptDescription(description)
    }
}
