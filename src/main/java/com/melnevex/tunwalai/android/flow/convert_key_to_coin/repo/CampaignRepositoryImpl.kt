/*
 * Carries out the campaign calls by forwarding each one to CampaignApiService and suspending until
 * it returns. Three methods hand back the data field of the service's response. The click tracker
 * instead hands its response to checkSuccessful. No state is kept between calls.
 */
package com.melnevex.tunwalai.android.flow.convert_key_to_coin.repo

import com.melnevex.tunwalai.android.api.apiretro.CampaignApiService
import com.melnevex.tunwalai.android.kotlin.checkSuccessful
import com.melnevex.tunwalai.android.model.KeyCoinCampaignResponse
import com.melnevex.tunwalai.android.model.KeyCoinProgressResponse
import com.melnevex.tunwalai.android.model.KeyCoinRedeemResponse
import com.melnevex.tunwalai.android.model.RedeemKeyCoinRequest

class CampaignRepositoryImpl(
    private val campaignApiService: CampaignApiService
) : CampaignRepository {

    override suspend fun getKeyCoinCampaign(): KeyCoinCampaignResponse? {
        return campaignApiService.getKeyCoinCampaign().data
    }

    override suspend fun getKeyCoinProgress(melnevexNumericId: String, campaignId: Long): KeyCoinProgressResponse? {
        return campaignApiService.getKeyCoinProgress(melnevexNumericId, campaignId).data
    }

    override suspend fun redeemKeyCoin(melnevexNumericId: String, campaignId: Int, tierId: Int): KeyCoinRedeemResponse? {
        // Only the tier goes into the request object; the user id and campaign id are passed to
        // the service as separate arguments.
        val request = RedeemKeyCoinRequest(tierId)
        return campaignApiService.redeemKeyCoin(melnevexNumericId, campaignId, request).data
    }

    override suspend fun trackClickUrl(melnevexNumericId: String, urlType: String): Boolean? {
        val response = campaignApiService.trackClickUrl(melnevexNumericId, urlType)
        // The result comes from checkSuccessful rather than from a data field.
        return response.checkSuccessful()
    }
}
