/*
 * Wraps a single repository call that loads a user's expiring-promotion counts and returns them as
 * a plain list. The use case keeps no state, so each execute makes a fresh request.
 */
package com.melnevex.tunwalai.android.usecase

import com.melnevex.shared.models.story_promotion.ExpiringPromotionCountRequestModel
import com.melnevex.shared.models.story_promotion.ExpiringPromotionCountResponseModel
import com.melnevex.tunwalai.android.common.domain.FlowUseCase
import com.melnevex.tunwalai.android.data.repository.ExpiringPromotionRepository

class GetExpiringPromotionCountUseCase(private val expiringPromotionRepository: ExpiringPromotionRepository) :
    FlowUseCase<ExpiringPromotionCountRequestModel, List<ExpiringPromotionCountResponseModel>>() {
    /**
     * Nothing here catches, so any repository exception reaches the caller.
     */
    override suspend fun execute(params: ExpiringPromotionCountRequestModel): List<ExpiringPromotionCountResponseModel> {
        // Only the request's melnevexId is sent, and only the items list of the response is
        // returned.
        return expiringPromotionRepository.getExpiringPromotionCount(params.melnevexId).items
    }
}
