/*
 * Implements the inventory repository on top of MemberApiService, unwrapping each response's data
 * field. getItemCount runs its call on the IO dispatcher and turns any exception into
 * Result.Error. deleteItem returns a cold flow that emits Loading and then either Success or
 * Error, and the request is only sent when the flow is collected. getItemList and getItemDetail
 * catch nothing, so their exceptions reach the caller.
 */
package com.melnevex.tunwalai.android.flow.inventory

import com.melnevex.shared.models.PagedListModel
import com.melnevex.shared.models.inventory.InventoryItemDetailModel
import com.melnevex.shared.models.v2.inventory.InventoryDeleteItemModel
import com.melnevex.shared.models.v2.inventory.InventoryItemCountModel
import com.melnevex.shared.models.v2.inventory.InventoryItemModel
import com.melnevex.tunwalai.android.api.apiretro.MemberApiService
import com.melnevex.tunwalai.android.common.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext

class InventoryRepositoryImpl(private val memberApi: MemberApiService) : InventoryRepository {

    override suspend fun getItemCount(melnevexId: String): Result<InventoryItemCountModel> {
        return withContext(Dispatchers.IO) {
            try {
                val countResponse = memberApi.getInventoryItemCount(melnevexId)
                Result.Success(countResponse.data)
            } catch (e: Exception) {
                Result.Error(e)
            }
        }
    }

    override suspend fun deleteItem(
        melnevexId: String,
        itemId: String,
        amount: Int
    ): Flow<Result<Boolean>> {
        // The block runs again for every collector, repeating the delete request each time; it
        // also runs in the collector's context, not on Dispatchers.IO.
        return flow {
            emit(Result.Loading)
            try {
                val response = memberApi.deleteInventoryItem(
                    melnevexId = melnevexId,
                    itemId = itemId,
                    body = InventoryDeleteItemModel(amount = amount)
                )

                // A completed request with a failing status arrives as Success(false), not as
                // Error.
                emit(Result.Success(response.isSuccessful))
            } catch (e: Exception) {
                emit(Result.Error(e))
            }
        }
    }

    override suspend fun getItemList(
        melnevexId: String,
        cursor: String?
    ): PagedListModel<InventoryItemModel> {
        // No try/catch here, unlike getItemCount, so network or parsing errors propagate.
        val pagedListModel = memberApi.getInventoryItemList(
            melnevexId = melnevexId,
            cursor = cursor
        )
        return pagedListModel.data
    }

    override suspend fun getItemDetail(melnevexId: String, itemId: String): InventoryItemDetailModel {
        val itemDetail = memberApi.getInventoryItemDetail(melnevexId = melnevexId, itemId = itemId)
        return itemDetail.data
    }

}
