/*
 * Buys all promotional chapters of a story by passing ids from the request model to the promotion
 * repository, returning whatever the repository yields without transforming it.
 */
package com.melnevex.tunwalai.android.usecase.story_detail

import com.melnevex.shared.models.story_detail.PurchaseChapterPromotionRequestModel
import com.melnevex.tunwalai.android.common.domain.FlowUseCase
import com.melnevex.tunwalai.android.flow.story_detail.purchase_chapter_promotion.PurchaseChapterPromotionRepository

class PurchaseAllChapterPromotionUseCase(private val purchaseChapterPromotionRepository: PurchaseChapterPromotionRepository) :
    FlowUseCase<PurchaseChapterPromotionRequestModel, Any?>() {

    /**
     * The result is typed Any?, so callers cannot rely on a particular shape or on non-null; the
     * repository's value is passed through unchanged.
     */
    override suspend fun execute(params: PurchaseChapterPromotionRequestModel): Any? {
        // Only melnevexId and storyId of the request are forwarded; other fields of the model are
        // ignored.
        return purchaseChapterPromotionRepository.purchaseAllPromotionChapter(
            melnevexId = params.melnevexId,
            storyId = params.storyId
        )
    }
}
