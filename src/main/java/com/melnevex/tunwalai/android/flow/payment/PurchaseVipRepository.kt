package com.melnevex.tunwalai.android.flow.payment

import com.melnevex.shared.models.vip.VipPriceTierResponseModel

interface PurchaseVipRepository {

    /**
     * Returns the VIP price tiers looked up for the given melnevexId.
     */
    suspend fun getVipTierList(melnevexId: String): List<VipPriceTierResponseModel>
}
