/*
 * Redeems keys for a coin tier in a campaign as a FlowUseCase. execute passes the numeric id,
 * campaign id and tier id to CampaignRepository.redeemKeyCoin, and a null response becomes an
 * IllegalStateException.
 */
package com.melnevex.tunwalai.android.flow.convert_key_to_coin.domain

import com.melnevex.tunwalai.android.common.domain.FlowUseCase
import com.melnevex.tunwalai.android.flow.convert_key_to_coin.repo.CampaignRepository
import com.melnevex.tunwalai.android.model.KeyCoinRedeemResponse

/**
 * UseCase แลก Key เป็น Coin Tier
 */
class RedeemKeyCoinUseCase(
    private val campaignRepository: CampaignRepository
) : FlowUseCase<RedeemKeyCoinUseCase.Params, KeyCoinRedeemResponse>() {

    data class Params(
        val melnevexNumericId: String,
        val campaignId: Int,
        val tierId: Int
    )

    override suspend fun execute(params: Params): KeyCoinRedeemResponse {
        /**
         * The arguments are positional, and campaignId and tierId are both Int, so swapping them
         * would still compile.
         */
        return campaignRepository.redeemKeyCoin(
            params.melnevexNumericId,
            params.campaignId,
            params.tierId
        ) ?: throw IllegalStateException("No data in the response.")
    }
}
