/*
 * Implements the VIP tier lookup by calling the member API with the melnevexId and returning the
 * items list from the response's data.
 */
package com.melnevex.tunwalai.android.flow.payment

import com.melnevex.shared.models.vip.VipPriceTierResponseModel
import com.melnevex.tunwalai.android.api.apiretro.MemberApiService

class PurchaseVipRepositoryImpl(
    private val memberApi: MemberApiService
) : PurchaseVipRepository {

    override suspend fun getVipTierList(melnevexId: String): List<VipPriceTierResponseModel> {
        return memberApi.getVipTierList(melnevexId).data.items
    }
}
