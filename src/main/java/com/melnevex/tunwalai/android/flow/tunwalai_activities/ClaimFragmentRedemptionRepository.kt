/*
 * Contract for claiming an amount of a redemption item for a user.
 */
package com.melnevex.tunwalai.android.flow.tunwalai_activities

interface ClaimFragmentRedemptionRepository {
    suspend fun claimItem(melnevexNumericId: String, redemptionId: Long, amount: Int): Boolean
}
