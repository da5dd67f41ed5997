/*
 * Builds a paging flow of one member's inventory history with ten items per page, and rejects a
 * null id up front.
 */
package com.melnevex.tunwalai.android.flow.inventory.history

import androidx.lifecycle.ViewModel
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData

import com.melnevex.shared.models.inventory.InventoryHistoryItemModel

import kotlinx.coroutines.flow.Flow

internal class InventoryHistoryViewModel(
    private val historyRepository: InventoryHistoryRepository
) : ViewModel() {

    fun refreshData(
        melnevexId: String?
    ): Flow<PagingData<InventoryHistoryItemModel>> {
        if (melnevexId == null) throw IllegalArgumentException("MelnevexId == null")

        // The factory yields a fresh source for each refresh, because an invalidated PagingSource
        // can't be loaded again.
        return Pager(PagingConfig(pageSize = 10)) {
            InventoryHistoryPagingSource(historyRepository, melnevexId)
        }.flow
    }

}
