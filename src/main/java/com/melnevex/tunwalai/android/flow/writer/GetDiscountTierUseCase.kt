/*
 * A use case that forwards a discount tier request unchanged to WriterRepository and returns its
 * result. The FlowUseCase base class supplies the calling side around execute.
 */
package com.melnevex.tunwalai.android.flow.writer

import com.melnevex.shared.models.writer.DiscountTierInfo
import com.melnevex.shared.models.writer.GetDiscountTierRequestModel
import com.melnevex.tunwalai.android.common.domain.FlowUseCase

class GetDiscountTierUseCase(private val writerRepository: WriterRepository) : FlowUseCase<GetDiscountTierRequestModel, DiscountTierInfo>() {

    override suspend fun execute(params: GetDiscountTierRequestModel): DiscountTierInfo {
        return writerRepository.getDiscountTier(params)
    }
}
