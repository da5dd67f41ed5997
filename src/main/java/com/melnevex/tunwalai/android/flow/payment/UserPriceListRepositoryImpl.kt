/*
 * Fetches a user's price list through the campaign API service and returns only the response's
 * data field, dropping the rest of the wrapper the call returns.
 */
package com.melnevex.tunwalai.android.flow.payment

import com.melnevex.shared.models.pricelist.UserPriceListResponse
import com.melnevex.tunwalai.android.api.apiretro.CampaignApiService

class UserPriceListRepositoryImpl(private val campaignApiService: CampaignApiService) :
    UserPriceListRepository {
    override suspend fun getUserPriceList(melnevexNumericId: String): UserPriceListResponse {
        return campaignApiService.getUserPriceList(melnevexNumericId).data
    }
}
