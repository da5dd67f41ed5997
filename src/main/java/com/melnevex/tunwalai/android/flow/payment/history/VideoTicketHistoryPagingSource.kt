/*
 * Loads video-ticket history one page at a time for a single melnevex id, using the server's
 * next-page cursor string as the Paging key. The first load has a null key, and each page's
 * nextKey comes from the response links. Any exception becomes a LoadResult.Error, which Paging
 * can retry.
 */
package com.melnevex.tunwalai.android.flow.payment.history

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.melnevex.shared.models.TransactionHistoryModel

class VideoTicketHistoryPagingSource(
    private val repository: VideoTicketHistoryRepository,
    private val melnevexId: String
) : PagingSource<String, TransactionHistoryModel>() {
    override fun getRefreshKey(state: PagingState<String, TransactionHistoryModel>): String? {
        // Pages carry no prevKey, so a refresh reloads from the first page.
        return null
    }

    override suspend fun load(
        params: LoadParams<String>
    ): LoadResult<String, TransactionHistoryModel> {
        return try {
            val currentPage = params.key
            val response = repository.getVideoTicketHistory(melnevexId, currentPage)
            LoadResult.Page(
                data = response.items,
                prevKey = null,
                nextKey = if(response.items.isEmpty()) null else response.links.next
            )
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }
}
