/*
 * Defines the inventory operations for one melnevexId: item count, deleting an amount of one item,
 * cursor-paged listing and item detail. The methods report failure differently: count wraps its
 * outcome in Result, delete streams Result states, and list and detail return plain models.
 */
package com.melnevex.tunwalai.android.flow.inventory

import com.melnevex.shared.models.PagedListModel
import com.melnevex.shared.models.inventory.InventoryItemDetailModel
import com.melnevex.shared.models.v2.inventory.InventoryItemCountModel
import com.melnevex.shared.models.v2.inventory.InventoryItemModel
import com.melnevex.tunwalai.android.common.Result
import kotlinx.coroutines.flow.Flow

interface InventoryRepository {

    suspend fun getItemCount(melnevexId: String): Result<InventoryItemCountModel>

    suspend fun deleteItem(
        melnevexId: String,
        itemId: String,
        amount: Int
    ): Flow<Result<Boolean>>

    /**
     * Pass the cursor of a previous page to continue listing; null is allowed.
     */
    suspend fun getItemList(
        melnevexId: String,
        cursor: String?
    ): PagedListModel<InventoryItemModel>

    suspend fun getItemDetail(
        melnevexId: String,
        itemId: String
    ): InventoryItemDetailModel

}
