/*
 * Turns the view model's name update into a (String) -> Unit callback that forwards every name
 * string exactly as received.
 */
package com.melnevex.tunwalai.android.flow.ai_character_create

import com.melnevex.tunwalai.android.flow.ai_character_create.viewmodel.AiCharacterCreateViewModel

internal class UpdateNameFunction(
        private val viewModel: AiCharacterCreateViewModel,
) : (String) -> Unit {
    override fun invoke(name: String) {
        viewModel.updateName(name)
    }
}
