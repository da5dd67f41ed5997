/*
 * Deletes one role of the view model's character by id; the result carries no value, so it goes
 * through successOrThrow only for its outcome.
 */
package com.melnevex.tunwalai.android.flow.ai_character_your_role

import com.melnevex.tunwalai.android.common.domain.successOrThrow
import com.melnevex.tunwalai.android.usecase.ai_character_your_role.DeleteUserRoleParams

internal suspend fun AiCharacterYourRoleViewModel.deleteRole(roleId: String) {
    val result = deleteUserRoleUseCase(
        DeleteUserRoleParams(
            characterId,
            roleId
        )
    )
    result.successOrThrow()
}
