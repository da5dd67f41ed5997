/*
 * Forwards each query string unchanged to the view model's sheet search setter. It makes the same
 * call as SetSheetSearchQueryFunction.
 */
package com.melnevex.tunwalai.android.flow.ai_character_create

import com.melnevex.tunwalai.android.flow.ai_character_create.viewmodel.AiCharacterCreateViewModel

internal class SetSheetSearchQueryAgainFunction(
        private val viewModel: AiCharacterCreateViewModel,
) : (String) -> Unit {
    override fun invoke(query: String) {
        viewModel.setSheetSearchQuery(query)
    }
}
