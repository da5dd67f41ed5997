/*
 * Offers the view model's sheet-selection reset as a () -> Unit callback. It holds no state
 * besides the view model reference.
 */
package com.melnevex.tunwalai.android.flow.ai_character_create

import com.melnevex.tunwalai.android.flow.ai_character_create.viewmodel.AiCharacterCreateViewModel

internal class ResetSheetSelectionFunction(
        private val viewModel: AiCharacterCreateViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.resetSheetSelection()
    }
}
