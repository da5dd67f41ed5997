/*
 * Claims redemption items through the campaign API: the amount goes in the request body and the
 * response is reduced to a Boolean.
 */
package com.melnevex.tunwalai.android.flow.tunwalai_activities

import com.melnevex.tunwalai.android.activity.event.GetFragmentRedemptionBody
import com.melnevex.tunwalai.android.api.apiretro.CampaignApiService
import com.melnevex.tunwalai.android.kotlin.checkSuccessful

class ClaimFragmentRedemptionRepositoryImpl(
    private val campaignApiService: CampaignApiService
) : ClaimFragmentRedemptionRepository {

    /**
     * redemptionId is sent as the API's redemptionItemId, and the result is whatever
     * checkSuccessful reports for the response.
     */
    override suspend fun claimItem(melnevexNumericId: String, redemptionId: Long, amount: Int): Boolean {
        return campaignApiService.claimFragmentRedemption(
            melnevexNumericId = melnevexNumericId,
            redemptionItemId = redemptionId,
            body = GetFragmentRedemptionBody(amount)
        ).checkSuccessful()
    }
}
