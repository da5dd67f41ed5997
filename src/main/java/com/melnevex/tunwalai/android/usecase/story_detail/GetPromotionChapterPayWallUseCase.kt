package com.melnevex.tunwalai.android.usecase.story_detail

import com.melnevex.shared.models.story_detail.PromotionChapterPayWallResponseModel
import com.melnevex.shared.models.story_detail.PurchaseChapterPromotionRequestModel
import com.melnevex.tunwalai.android.common.domain.FlowUseCase
import com.melnevex.tunwalai.android.flow.story_detail.purchase_chapter_promotion.PurchaseChapterPromotionRepository

class GetPromotionChapterPayWallUseCase(
    val repository: PurchaseChapterPromotionRepository
) : FlowUseCase<PurchaseChapterPromotionRequestModel, PromotionChapterPayWallResponseModel>() {

    /**
     * Unlike the sibling use cases, this one does not switch to Dispatchers.IO, so it runs in the
     * caller's coroutine context. Only melnevexId and storyId from params are forwarded. A missing
     * paywall fails the flow with Result.Error.
     */
    override suspend fun execute(params: PurchaseChapterPromotionRequestModel): PromotionChapterPayWallResponseModel =
        repository.getPromotionChapterPaywall(
            melnevexId = params.melnevexId,
            storyId = params.storyId
        )!!
}
