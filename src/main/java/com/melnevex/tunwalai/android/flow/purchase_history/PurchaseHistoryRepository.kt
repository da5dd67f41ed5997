/*
 * Declares how a member's purchased-video history is fetched one page at a time, with a nullable
 * cursor choosing the page.
 */
package com.melnevex.tunwalai.android.flow.purchase_history

import com.melnevex.shared.models.PagedListModel
import com.melnevex.shared.models.purchase_history.PurchaseHistoryVideoModel

interface PurchaseHistoryRepository {
    suspend fun getPurchaseHistoryVideo(
        melnevexId: String,
        cursor: String?,
    ): PagedListModel<PurchaseHistoryVideoModel>?
}
