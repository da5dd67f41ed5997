/*
 * Fetches video ticket payment channels and their price tiers from the catalog API, returning only
 * the item list inside each response's data wrapper.
 */
package com.melnevex.tunwalai.android.flow.payment

import com.melnevex.shared.models.PaymentListModel
import com.melnevex.shared.models.VideoTicketTopupModel
import com.melnevex.tunwalai.android.api.apiretro.CatalogV2ApiRetro

class TopupRepositoryImpl(
    private val catalogService: CatalogV2ApiRetro
) : TopupRepository {

    override suspend fun getVideoTicketChannelList(): List<PaymentListModel> {
        return catalogService.getVideoTicketChannelList().data.items
    }

    override suspend fun getVideoTicketPriceList(paymentType: String): List<VideoTicketTopupModel> {
        // The paymentType picks which channel's in-app prices are fetched.
        return catalogService.getVideoTicketInAppPriceList(paymentType).data.items
    }
}
