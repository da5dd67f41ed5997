/*
 * Implements the history contract by passing the id and cursor to the member API service and
 * returning only the response's data. Any exception from the call reaches the paging source, which
 * turns it into a load error.
 */
package com.melnevex.tunwalai.android.flow.payment.history

import com.melnevex.shared.models.PagedListModel
import com.melnevex.shared.models.TransactionHistoryModel
import com.melnevex.tunwalai.android.api.apiretro.MemberApiService

class VideoTicketHistoryRepositoryImpl(
    private val memberService: MemberApiService
) : VideoTicketHistoryRepository {

    override suspend fun getVideoTicketHistory(
        melnevexId: String,
        cursor: String?
    ): PagedListModel<TransactionHistoryModel> {
        val response = memberService.getVideoTicketHistory(melnevexId, cursor)
        return response.data
    }
}
