/*
 * Feeds Paging 3 with one user's claimed-item history, one cursor-keyed page per load. load asks
 * the repository for the page at params.key, which is null for the first page. The page's next
 * link becomes the key for the following load. Any exception becomes LoadResult.Error, including
 * the one the repository throws for an empty first page.
 */
package com.melnevex.tunwalai.android.flow.inbox.item_inbox.history

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.melnevex.shared.models.inbox.item_inbox.history.ClaimedItemHistoryModel

class ClaimedItemHistoryPagingSource(
    private val claimedItemHistoryRepository: ClaimedItemHistoryRepository,
    private val melnevexId: String
) : PagingSource<String, ClaimedItemHistoryModel>() {

    // Pages are cursor-keyed and only page forward, so a refresh reloads from the first page.
    override fun getRefreshKey(state: PagingState<String, ClaimedItemHistoryModel>): String? =
        null

    override suspend fun load(params: LoadParams<String>): LoadResult<String, ClaimedItemHistoryModel> =
        try {
            val historyPagedListModel =
                claimedItemHistoryRepository.getClaimedItemHistory(melnevexId, params.key)

            // An empty or null item list ends paging even if the response still carries a next
            // link, so paging stops instead of asking again.
            val nextKey = if (!historyPagedListModel.items.isNullOrEmpty()) {
                historyPagedListModel.links.next
            } else {
                null
            }

            LoadResult.Page(
                data = historyPagedListModel.items,
                prevKey = null,
                nextKey = nextKey
            )
        } catch (throwable: Throwable) {
            LoadResult.Error(throwable)
        }
}
