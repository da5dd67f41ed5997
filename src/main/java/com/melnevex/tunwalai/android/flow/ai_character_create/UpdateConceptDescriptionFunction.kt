/*
 * Offers the view model's concept-description update as a (String) -> Unit callback. Each
 * invocation passes the text through unchanged, including empty input.
 */
package com.melnevex.tunwalai.android.flow.ai_character_create

import com.melnevex.tunwalai.android.flow.ai_character_create.viewmodel.AiCharacterCreateViewModel

internal class UpdateConceptDescriptionFunction(
        private val viewModel: AiCharacterCreateViewModel,
) : (String) -> Unit {
    override fun invoke(description: String) {
        viewModel.updateConceptDescription(description)
    }
}
