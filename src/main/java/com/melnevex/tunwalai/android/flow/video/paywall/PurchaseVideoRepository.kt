/*
 * Defines the contract for buying a video episode by member id, episode id, code and auto-purchase
 * flag, returning a Boolean.
 */
package com.melnevex.tunwalai.android.flow.video.paywall

interface PurchaseVideoRepository {
    suspend fun purchaseVideoEpisode(
        melnevexId: String,
        episodeId: Int,
        code: String,
        isAutoPurchase: Boolean
    ): Boolean
}
