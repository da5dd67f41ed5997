package com.melnevex.shared.models.pricelist

/**
 * Status of a user price list.
 */
enum class UserPriceListStatus(val value: Int) {
    /**
     * Each value equals the constant's ordinal, so lookups by either agree today.
     */
    Normal(0),
    AlreadyPurchased(1),
    TodayFull(2),
    CampaignFull(3)
}
