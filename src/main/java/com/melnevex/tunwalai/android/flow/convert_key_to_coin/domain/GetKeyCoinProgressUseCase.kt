/*
 * Loads one user's progress in a Key Coin campaign by passing both Params fields to
 * CampaignRepository and throwing IllegalStateException when it returns null.
 */
package com.melnevex.tunwalai.android.flow.convert_key_to_coin.domain

import com.melnevex.tunwalai.android.common.domain.UseCase
import com.melnevex.tunwalai.android.flow.convert_key_to_coin.repo.CampaignRepository
import com.melnevex.tunwalai.android.model.KeyCoinProgressResponse

/**
 * This extends UseCase rather than FlowUseCase, unlike the other two use cases.
 */
class GetKeyCoinProgressUseCase(
    private val campaignRepository: CampaignRepository
) : UseCase<GetKeyCoinProgressUseCase.Params, KeyCoinProgressResponse>() {

    /**
     * campaignId is a Long here, while RedeemKeyCoinUseCase takes an Int campaign id.
     */
    data class Params(
        val melnevexNumericId: String,
        val campaignId: Long
    )

    override suspend fun execute(params: Params): KeyCoinProgressResponse {
        return campaignRepository.getKeyCoinProgress(params.melnevexNumericId, params.campaignId)
            ?: throw IllegalStateException("No data in the response.")
    }
}
