/*
 * Sends the role name string to the view model unchanged, wrapped as a (String) -> Unit callback
 * object.
 */
package com.melnevex.tunwalai.android.flow.ai_character_create

import com.melnevex.tunwalai.android.flow.ai_character_create.viewmodel.AiCharacterCreateViewModel

internal class UpdateRoleNameCallback(
    private val viewModel: AiCharacterCreateViewModel,
) : (String) -> Unit {
    override fun invoke(name: String) {
        viewModel.updateRoleName(name)
    }
}
