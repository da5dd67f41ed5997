/*
 * Declares one suspending call that fetches a page of purchased videos for a melnevex id from an
 * optional cursor.
 */
package com.melnevex.tunwalai.android.flow.purchase_item

import com.melnevex.shared.models.PagedListModel
import com.melnevex.shared.models.purchased_item.VideoPurchasedItemModel

interface PurchasedRepository {
    suspend fun getVideoPurchased(
        melnevexId: String,
        cursor: String?
    ): PagedListModel<VideoPurchasedItemModel>?
}
