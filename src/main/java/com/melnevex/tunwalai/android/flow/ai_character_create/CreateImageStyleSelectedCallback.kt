/*
 * Passes the chosen image style string unchanged to the view model, and can be used anywhere a
 * (String) -> Unit callback is expected.
 */
package com.melnevex.tunwalai.android.flow.ai_character_create

import com.melnevex.tunwalai.android.flow.ai_character_create.viewmodel.AiCharacterCreateViewModel

internal class CreateImageStyleSelectedCallback(
    private val viewModel: AiCharacterCreateViewModel,
) : (String) -> Unit {
    override fun invoke(style: String) {
        viewModel.setCreateImageStyleSelected(style)
    }
}
