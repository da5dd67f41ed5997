/*
 * Combines fetchDetail, fetchRecommendedRoles and fetchCustomRoles into one call, and the returned
 * Triple keeps that order: detail, recommended, then custom.
 */
package com.melnevex.tunwalai.android.flow.ai_character_your_role

import com.melnevex.tunwalai.android.api.data.ai_character.AiChatDetailModel
import com.melnevex.tunwalai.android.usecase.ai_character_your_role.model.UserRoleDomain
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

// Fetches the chat detail and both role lists concurrently.
internal suspend fun AiCharacterYourRoleViewModel.loadRoles(): Triple<AiChatDetailModel, List<UserRoleDomain>, List<UserRoleDomain>> {
    // coroutineScope waits for all three children, and if any of them fails, the others are
    // cancelled and the exception is rethrown from here.
    return coroutineScope {
        val detailDeferred = async { fetchDetail() }
        val recommendedDeferred = async { fetchRecommendedRoles() }
        val customDeferred = async { fetchCustomRoles() }

        Triple(detailDeferred.await(), recommendedDeferred.await(), customDeferred.await())
    }
}
