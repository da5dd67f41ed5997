/*
 * Wraps the discount repository's flash-sale lookup so that a story without a flash sale becomes
 * an error rather than a null value.
 */
package com.melnevex.tunwalai.android.flow.writer.comic.domain

import com.melnevex.shared.models.exception.NoContentException
import com.melnevex.shared.models.writer.PromotionFlashSaleRequestModel
import com.melnevex.shared.models.writer.WriterPromotionResponseModel
import com.melnevex.tunwalai.android.common.domain.FlowUseCase
import com.melnevex.tunwalai.android.flow.writer.discount.DiscountRepository

/**
 * Fetches the flash-sale promotion for a story, using only melnevexId and storyId from the request.
 */
class GetFlashSaleUseCase(private val discountRepository: DiscountRepository) :
    FlowUseCase<PromotionFlashSaleRequestModel, WriterPromotionResponseModel>() {

    override suspend fun execute(params: PromotionFlashSaleRequestModel): WriterPromotionResponseModel {
        // A null lookup throws NoContentException naming the storyId, so callers handle the
        // no-sale case as that exception.
        return discountRepository.getFlashSale(
            params.melnevexId,
            params.storyId
        ) ?: throw NoContentException("story ${params.storyId} has no flash sale")
    }

}
