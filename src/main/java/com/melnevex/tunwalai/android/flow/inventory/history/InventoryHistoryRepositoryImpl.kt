/*
 * Loads inventory history pages from the member API on the io dispatcher, and turns an empty first
 * page into a PagingNoContentException.
 */
package com.melnevex.tunwalai.android.flow.inventory.history

import com.melnevex.shared.models.PagedListModel
import com.melnevex.shared.models.exception.PagingNoContentException
import com.melnevex.shared.models.inventory.InventoryHistoryItemModel
import com.melnevex.tunwalai.android.api.apiretro.MemberApiService
import com.melnevex.tunwalai.android.utils.CoroutineDispatcherProvider

import kotlinx.coroutines.withContext

internal class InventoryHistoryRepositoryImpl(
    private val dispatcher: CoroutineDispatcherProvider,
    private val memberApi: MemberApiService
) : InventoryHistoryRepository {

    override suspend fun getHistory(
        melnevexId: String,
        cursor: String?
    ): PagedListModel<InventoryHistoryItemModel> = withContext(dispatcher.io) {
        val data = memberApi.getInventoryHistory(melnevexId, cursor).data
        // A null or empty cursor marks the first page. Later pages are returned as they are, even
        // when empty, and the paging source then treats the empty page as the end.
        if (!cursor.isNullOrEmpty()) return@withContext data

        data.takeIf { it.items.isNotEmpty() } ?: throw PagingNoContentException()
    }

}
