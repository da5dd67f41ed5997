/*
 * Implements the purchase-history repository by passing the member id and cursor straight to the
 * member API service.
 */
package com.melnevex.tunwalai.android.flow.purchase_history

import androidx.compose.runtime.internal.StabilityInferred
import com.melnevex.shared.models.PagedListModel
import com.melnevex.shared.models.purchase_history.PurchaseHistoryVideoModel
import com.melnevex.tunwalai.android.api.apiretro.MemberApiService

@StabilityInferred(parameters = 0)
class PurchaseHistoryRepositoryImpl(
    private val memberService: MemberApiService,
) : PurchaseHistoryRepository {

    override suspend fun getPurchaseHistoryVideo(
        melnevexId: String,
        cursor: String?,
    ): PagedListModel<PurchaseHistoryVideoModel>? {
        // Only the response's data field is returned, so a null data value reaches the caller as
        // null.
        return memberService.getPurchasedVideoTransactions(
            melnevexId = melnevexId,
            cursor = cursor
        ).data
    }
}
