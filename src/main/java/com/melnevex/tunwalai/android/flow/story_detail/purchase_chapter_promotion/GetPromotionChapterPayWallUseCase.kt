/*
 * Loads the promotion paywall for a chapter purchase by passing the request's melnevexId and storyId
 * to the purchase chapter promotion repository and returning the repository's response unchanged.
 */
package com.melnevex.tunwalai.android.flow.story_detail.purchase_chapter_promotion

import com.melnevex.shared.models.story_detail.PromotionChapterPayWallResponseModel
import com.melnevex.shared.models.story_detail.PurchaseChapterPromotionRequestModel
import com.melnevex.tunwalai.android.common.domain.FlowUseCase

class GetPromotionChapterPayWallUseCase(
    private val repository: PurchaseChapterPromotionRepository
) : FlowUseCase<PurchaseChapterPromotionRequestModel, PromotionChapterPayWallResponseModel?>() {

    override suspend fun execute(params: PurchaseChapterPromotionRequestModel): PromotionChapterPayWallResponseModel? {
        return repository.getPromotionChapterPaywall(params.melnevexId, params.storyId)
    }
}
