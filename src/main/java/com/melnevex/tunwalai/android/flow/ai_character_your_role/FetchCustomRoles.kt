/*
 * Loads the current user's roles for the view model's characterId and returns them unwrapped by
 * successOrThrow; the second GetUserRolesMeParams argument is always false here.
 */
package com.melnevex.tunwalai.android.flow.ai_character_your_role

import com.melnevex.tunwalai.android.common.domain.successOrThrow
import com.melnevex.tunwalai.android.usecase.ai_character_your_role.GetUserRolesMeParams
import com.melnevex.tunwalai.android.usecase.ai_character_your_role.model.UserRoleDomain

internal suspend fun AiCharacterYourRoleViewModel.fetchCustomRoles(): List<UserRoleDomain> {
    val result = getUserRolesMeUseCase(
        GetUserRolesMeParams(characterId, false)
    )
    return result.successOrThrow()
}
