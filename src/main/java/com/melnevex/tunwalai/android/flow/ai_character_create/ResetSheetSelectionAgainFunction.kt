/*
 * Function object that resets the view model's sheet selection each time it is invoked. Its body
 * is the same as ResetSheetSelectionFunction.
 */
package com.melnevex.tunwalai.android.flow.ai_character_create

import com.melnevex.tunwalai.android.flow.ai_character_create.viewmodel.AiCharacterCreateViewModel

internal class ResetSheetSelectionAgainFunction(
        private val viewModel: AiCharacterCreateViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.resetSheetSelection()
    }
}
