/*
 * Contract for fetching one page of video-ticket transaction history for a melnevex id, where the
 * paging source passes a null cursor on its first load.
 */
package com.melnevex.tunwalai.android.flow.payment.history

import com.melnevex.shared.models.PagedListModel
import com.melnevex.shared.models.TransactionHistoryModel

interface VideoTicketHistoryRepository {

    suspend fun getVideoTicketHistory(
        melnevexId: String,
        cursor: String?
    ): PagedListModel<TransactionHistoryModel>
}
