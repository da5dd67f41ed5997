/*
 * Contract for fetching one page of a user's claimed-item history, where a null cursor means the
 * first page.
 */
package com.melnevex.tunwalai.android.flow.inbox.item_inbox.history

import com.melnevex.shared.models.PagedListModel
import com.melnevex.shared.models.inbox.item_inbox.history.ClaimedItemHistoryModel

interface ClaimedItemHistoryRepository {
    suspend fun getClaimedItemHistory(melnevexId: String, cursor: String?): PagedListModel<ClaimedItemHistoryModel>
}
