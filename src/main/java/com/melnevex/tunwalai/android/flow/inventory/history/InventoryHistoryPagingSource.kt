/*
 * Feeds one member's inventory history to the Paging library page by page through the repository,
 * and turns any thrown error into a load error.
 */
package com.melnevex.tunwalai.android.flow.inventory.history

import androidx.paging.PagingSource
import androidx.paging.PagingState

import com.melnevex.shared.models.inventory.InventoryHistoryItemModel

internal class InventoryHistoryPagingSource(
    private val inventoryHistoryRepository: InventoryHistoryRepository,
    private val melnevexId: String
) : PagingSource<String, InventoryHistoryItemModel>() {

    /**
     * Pages are cursor-keyed and only page forward, so a refresh reloads from the first page.
     */
    override fun getRefreshKey(state: PagingState<String, InventoryHistoryItemModel>): String? =
        null

    override suspend fun load(params: LoadParams<String>): LoadResult<String, InventoryHistoryItemModel> = try {
        // params.key is null on the first load and on every refresh, so the repository fetches
        // from the start.
        val data = inventoryHistoryRepository.getHistory(melnevexId, params.key)

        // An empty page ends paging with a null nextKey, even when the response still carries a
        // next link.
        LoadResult.Page(
            data = data.items,
            prevKey = null,
            nextKey = if (data.items.isNullOrEmpty()) null else data.links.next
        )
    } catch (error: Throwable) {

        LoadResult.Error(error)
    }

}
