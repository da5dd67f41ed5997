/*
 * Wraps the view model's tag-group loading call in a no-argument function object, for use wherever
 * a () -> Unit callback is expected.
 */
package com.melnevex.tunwalai.android.flow.ai_character_create

import com.melnevex.tunwalai.android.flow.ai_character_create.viewmodel.AiCharacterCreateViewModel

internal class LoadCharacterTagGroupsFunction(
        private val viewModel: AiCharacterCreateViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.loadCharacterTagGroups()
    }
}
