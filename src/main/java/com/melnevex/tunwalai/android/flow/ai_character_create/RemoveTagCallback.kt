/*
 * Unlike adding, which takes a whole tag model, removal passes only a string to the view model.
 */
package com.melnevex.tunwalai.android.flow.ai_character_create

import com.melnevex.tunwalai.android.flow.ai_character_create.viewmodel.AiCharacterCreateViewModel

internal class RemoveTagCallback(
    private val viewModel: AiCharacterCreateViewModel,
) : (String) -> Unit {
    override fun invoke(tag: String) {
        viewModel.removeTag(tag)
    }
}
