/*
 * Declares the suspending calls for the key-to-coin campaign: load the campaign, load a user's
 * progress in it, redeem a tier, and record a URL click.
 */
package com.melnevex.tunwalai.android.flow.convert_key_to_coin.repo

import com.melnevex.tunwalai.android.model.KeyCoinCampaignResponse
import com.melnevex.tunwalai.android.model.KeyCoinProgressResponse
import com.melnevex.tunwalai.android.model.KeyCoinRedeemResponse

interface CampaignRepository {
    /**
     * Every result is nullable, so callers must handle an absent value.
     */
    suspend fun getKeyCoinCampaign(): KeyCoinCampaignResponse?
    suspend fun getKeyCoinProgress(melnevexNumericId: String, campaignId: Long): KeyCoinProgressResponse?
    suspend fun redeemKeyCoin(melnevexNumericId: String, campaignId: Int, tierId: Int): KeyCoinRedeemResponse?
    suspend fun trackClickUrl(melnevexNumericId: String, urlType: String): Boolean?
}
