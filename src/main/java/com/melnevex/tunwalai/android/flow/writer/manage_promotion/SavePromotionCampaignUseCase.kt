/*
 * Saves a story's flash-sale campaign by passing the user id, story id and request body straight
 * to the discount repository, and reports the outcome as a Boolean.
 */
package com.melnevex.tunwalai.android.flow.writer.manage_promotion

import com.melnevex.shared.models.writer.SetStoryFlashSaleV2RequestModel
import com.melnevex.tunwalai.android.common.domain.FlowUseCase
import com.melnevex.tunwalai.android.flow.writer.discount.DiscountRepository

class SavePromotionCampaignUseCase constructor(
    private val repository: DiscountRepository,
) : FlowUseCase<SavePromotionCampaignUseCase.Params, Boolean>() {
    data class Params(
        val melnevexId: String,
        val storyId: String,
        val body: SetStoryFlashSaleV2RequestModel,
    )

    /**
     * A null reply from saveCampaign counts as failure and becomes false, so callers only ever get
     * true or false.
     */
    override suspend fun execute(params: Params): Boolean =
        repository.saveCampaign(params.melnevexId, params.storyId, params.body) ?: false
}
