/*
 * Sends a claim for an amount of an inventory item through the member API and turns the outcome
 * into a Result. Callers get the response's data as Success, or any exception thrown by the call
 * as Error, so nothing is thrown to them.
 */
package com.melnevex.tunwalai.android.flow.inventory.claim

import com.melnevex.shared.models.inventory.ClaimedInventoryRequestModel
import com.melnevex.shared.models.inventory.ClaimedInventoryResponseModel
import com.melnevex.tunwalai.android.api.apiretro.MemberApiService
import com.melnevex.tunwalai.android.common.Result

internal class ClaimInventoryRepositoryImpl(private val memberApi: MemberApiService) : ClaimInventoryRepository {
    override suspend fun claimItem(
        melnevexNumericId: String,
        itemId: Int,
        amount: Int,
    ): Result<ClaimedInventoryResponseModel> {
        return try {
            val data = memberApi
                .claimInventoryItem(melnevexNumericId, itemId, ClaimedInventoryRequestModel(amount))
                .data

            Result.Success(data)
        } catch (e: Exception) {
            Result.Error(e)
        }
    }
}
