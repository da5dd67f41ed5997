/*
 * Fetches the page by passing the id and cursor straight to the member API service and returning
 * only the response's data field, whose nullable type is kept.
 */
package com.melnevex.tunwalai.android.flow.purchase_item

import com.melnevex.shared.models.PagedListModel
import com.melnevex.shared.models.purchased_item.VideoPurchasedItemModel
import com.melnevex.tunwalai.android.api.apiretro.MemberApiService

class PurchasedRepositoryImpl(private val memberService : MemberApiService) : PurchasedRepository {

    override suspend fun getVideoPurchased(
        melnevexId: String,
        cursor: String?
    ): PagedListModel<VideoPurchasedItemModel>? {
        return memberService.getVideoPurchased(melnevexId, cursor).data
    }

}
