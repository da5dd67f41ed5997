/*
 * Loads a page of claimed-item history from the member API on the IO dispatcher and unwraps the
 * response's data. Pages requested with a cursor come back as they are, even when empty. Only the
 * first page is checked. An empty first page becomes PagingNoContentException, so the paging
 * source reports it as an error rather than as an empty list.
 */
package com.melnevex.tunwalai.android.flow.inbox.item_inbox.history

import com.melnevex.shared.models.PagedListModel
import com.melnevex.shared.models.exception.PagingNoContentException
import com.melnevex.shared.models.inbox.item_inbox.history.ClaimedItemHistoryModel
import com.melnevex.tunwalai.android.api.apiretro.MemberApiService
import com.melnevex.tunwalai.android.utils.CoroutineDispatcherProvider
import kotlinx.coroutines.withContext

class ClaimedItemHistoryRepositoryImpl(
    private val dispatcher: CoroutineDispatcherProvider,
    private val memberApi: MemberApiService
) : ClaimedItemHistoryRepository {

    override suspend fun getClaimedItemHistory(
        melnevexId: String,
        cursor: String?
    ): PagedListModel<ClaimedItemHistoryModel> {
        return withContext(dispatcher.io) {
            val historyPagedListModel =
                memberApi.getClaimedItemHistory(melnevexId, cursor).data
            // An empty-string cursor counts the same as null, that is, as the first page.
            if (!cursor.isNullOrEmpty()) {
                return@withContext historyPagedListModel
            }

            // An empty first page means there is no history at all
            if (historyPagedListModel.items.isEmpty()) {
                throw PagingNoContentException()
            }

            return@withContext historyPagedListModel
        }
    }

}
