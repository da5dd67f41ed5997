/*
 * Fetches one user role's detail for the view model's current character; only the role id varies
 * per call, and the use case result is unwrapped through successOrThrow.
 */
package com.melnevex.tunwalai.android.flow.ai_character_your_role

import com.melnevex.tunwalai.android.common.domain.successOrThrow
import com.melnevex.tunwalai.android.usecase.ai_character_your_role.GetUserRoleDetailParams
import com.melnevex.tunwalai.android.usecase.ai_character_your_role.model.UserRoleDomain

internal suspend fun AiCharacterYourRoleViewModel.getUserRoleDetail(
    roleId: String
): UserRoleDomain {
    return getUserRoleDetailUseCase(
        GetUserRoleDetailParams(
            characterId = characterId,
            userRoleId = roleId
        )
    ).successOrThrow()
}
