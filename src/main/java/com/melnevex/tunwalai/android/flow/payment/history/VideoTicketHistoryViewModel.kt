/*
 * Builds the paged video-ticket history stream for the current user, reading the melnevex id from
 * UserStorage once per call. Each call creates a new Pager, and its factory builds a fresh paging
 * source tied to that id, so a refresh queries again with the same id.
 */
package com.melnevex.tunwalai.android.flow.payment.history

import androidx.lifecycle.ViewModel
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import com.melnevex.shared.models.TransactionHistoryModel
import com.melnevex.tunwalai.android.utils.UserStorage
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

class VideoTicketHistoryViewModel(
    private val videoTicketHistoryRepository: VideoTicketHistoryRepository
) : ViewModel() {
    fun getVideoTicketHistory(): Flow<PagingData<TransactionHistoryModel>> {
        // Without a stored melnevex id, an empty list is emitted and no request is made.
        val melnevexId: String =
            UserStorage.getMelnevexIdOrNull() ?: return flowOf(PagingData.empty())
        // Twenty items per page, and the null second Pager argument means the first load starts
        // with a null cursor.
        val pagerConfig = PagingConfig(pageSize = 20)
        return Pager(
            pagerConfig,
            null
        ) {
            VideoTicketHistoryPagingSource(videoTicketHistoryRepository, melnevexId)
        }.flow
    }
}
