/*
 * Forwards the tab's Boolean selection flag to the view model as a (Boolean) -> Unit callback
 * object.
 */
package com.melnevex.tunwalai.android.flow.ai_character_create

import com.melnevex.tunwalai.android.flow.ai_character_create.viewmodel.AiCharacterCreateViewModel

internal class CreateImageTabCallback(
    private val viewModel: AiCharacterCreateViewModel,
) : (Boolean) -> Unit {
    override fun invoke(selected: Boolean) {
        viewModel.setCreateImageTab(selected)
    }
}
