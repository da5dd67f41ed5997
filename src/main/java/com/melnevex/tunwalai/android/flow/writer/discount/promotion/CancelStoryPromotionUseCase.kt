package com.melnevex.tunwalai.android.flow.writer.discount.promotion

import com.melnevex.shared.models.writer.PromotionFlashSaleRequestModel
import com.melnevex.tunwalai.android.common.domain.FlowUseCase
import com.melnevex.tunwalai.android.flow.writer.discount.DiscountRepository

/**
 * Delegates straight to the repository; only melnevexId and storyId from the request are sent, and
 * its Boolean is returned unchanged.
 */
class CancelStoryPromotionUseCase(private val discountRepository: DiscountRepository) :
    FlowUseCase<PromotionFlashSaleRequestModel, Boolean>() {
    override suspend fun execute(params: PromotionFlashSaleRequestModel): Boolean {
        return discountRepository.cancelPromotionFlashSale(params.melnevexId, params.storyId) ?: false
    }
}
