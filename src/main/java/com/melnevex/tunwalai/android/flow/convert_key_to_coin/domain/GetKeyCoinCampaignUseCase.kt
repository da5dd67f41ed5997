/*
 * Loads the Key Coin campaign from CampaignRepository as a FlowUseCase that needs no input, and
 * turns a null repository result into an error.
 */
package com.melnevex.tunwalai.android.flow.convert_key_to_coin.domain

import com.melnevex.tunwalai.android.common.domain.FlowUseCase
import com.melnevex.tunwalai.android.flow.convert_key_to_coin.repo.CampaignRepository
import com.melnevex.tunwalai.android.model.KeyCoinCampaignResponse

/**
 * UseCase ดึงข้อมูล Key Coin Campaign
 */
class GetKeyCoinCampaignUseCase(
    private val campaignRepository: CampaignRepository
) : FlowUseCase<Unit, KeyCoinCampaignResponse>() {

    override suspend fun execute(params: Unit): KeyCoinCampaignResponse {
        // A null result becomes an IllegalStateException, so the non-null return type always
        // holds.
        return campaignRepository.getKeyCoinCampaign()
            ?: throw IllegalStateException("No data in the response.")
    }
}
