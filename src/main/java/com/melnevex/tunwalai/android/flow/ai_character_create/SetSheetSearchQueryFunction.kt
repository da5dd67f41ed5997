/*
 * Offers the view model's sheet search-query setter as a (String) -> Unit callback. Each query,
 * including an empty one, is passed through unchanged.
 */
package com.melnevex.tunwalai.android.flow.ai_character_create

import com.melnevex.tunwalai.android.flow.ai_character_create.viewmodel.AiCharacterCreateViewModel

internal class SetSheetSearchQueryFunction(
        private val viewModel: AiCharacterCreateViewModel,
) : (String) -> Unit {
    override fun invoke(query: String) {
        viewModel.setSheetSearchQuery(query)
    }
}
