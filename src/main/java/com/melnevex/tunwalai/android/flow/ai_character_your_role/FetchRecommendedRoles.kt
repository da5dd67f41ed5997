/*
 * Returns the recommended roles for the view model's characterId, passed straight to the use case
 * and unwrapped by successOrThrow.
 */
package com.melnevex.tunwalai.android.flow.ai_character_your_role

import com.melnevex.tunwalai.android.common.domain.successOrThrow
import com.melnevex.tunwalai.android.usecase.ai_character_your_role.model.UserRoleDomain

internal suspend fun AiCharacterYourRoleViewModel.fetchRecommendedRoles(): List<UserRoleDomain> {
    return getRecommendedUserRolesUseCase(characterId).successOrThrow()
}
