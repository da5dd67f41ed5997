package com.melnevex.tunwalai.android.flow.payment

import com.melnevex.shared.models.vip.VipPriceTierResponseModel
import com.melnevex.tunwalai.android.common.domain.FlowUseCase

class GetVipPriceTierUseCase(
    private val purchaseVipRepository: PurchaseVipRepository
) : FlowUseCase<String, List<VipPriceTierResponseModel>>() {

    /**
     * The params string is passed through unchanged as the melnevexId for the tier lookup.
     */
    override suspend fun execute(params: String): List<VipPriceTierResponseModel> {
        return purchaseVipRepository.getVipTierList(melnevexId = params)
    }
}
