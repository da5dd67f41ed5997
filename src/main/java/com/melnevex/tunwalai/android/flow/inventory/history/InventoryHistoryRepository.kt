/*
 * Fetches one page of history for a melnevexId and cursor, where a null cursor means the first
 * page.
 */
package com.melnevex.tunwalai.android.flow.inventory.history

import com.melnevex.shared.models.PagedListModel
import com.melnevex.shared.models.inventory.InventoryHistoryItemModel

interface InventoryHistoryRepository {
    suspend fun getHistory(melnevexId: String, cursor: String?): PagedListModel<InventoryHistoryItemModel>
}
