/*
 * Suspend contract that claims an amount of one inventory item for a user and returns a Result.
 */
package com.melnevex.tunwalai.android.flow.inventory.claim

import com.melnevex.shared.models.inventory.ClaimedInventoryResponseModel
import com.melnevex.tunwalai.android.common.Result

interface ClaimInventoryRepository {
    suspend fun claimItem(melnevexNumericId: String, itemId: Int, amount: Int): Result<ClaimedInventoryResponseModel>
}
