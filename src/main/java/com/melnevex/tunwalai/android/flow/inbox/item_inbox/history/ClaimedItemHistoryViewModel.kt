/*
 * Builds the paged flow of one user's claimed-item history, ten items per page, backed by
 * ClaimedItemHistoryPagingSource.
 */
package com.melnevex.tunwalai.android.flow.inbox.item_inbox.history

import androidx.lifecycle.ViewModel
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import com.melnevex.shared.models.inbox.item_inbox.history.ClaimedItemHistoryModel
import kotlinx.coroutines.flow.Flow

class ClaimedItemHistoryViewModel(private val historyRepository: ClaimedItemHistoryRepository) :
    ViewModel() {

    fun refreshData(melnevexId: String?): Flow<PagingData<ClaimedItemHistoryModel>> {
        // Unlike the detail screen's methods, which just return, a null id here is an error.
        melnevexId ?: throw IllegalArgumentException("MelnevexId == null")

        // Each call makes a new Pager, so each refresh starts a fresh flow from the first page.
        // The factory builds a new paging source whenever paging invalidates.
        return Pager(
            config = PagingConfig(pageSize = 10),
            pagingSourceFactory =
            { ClaimedItemHistoryPagingSource(historyRepository, melnevexId) })
            .flow
    }
}
