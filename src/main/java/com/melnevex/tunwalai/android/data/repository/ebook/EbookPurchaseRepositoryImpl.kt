/*
 * Places ebook orders through the EbookWriterAPIRetro service, passing the fixed APP_ID on every
 * call. A free claim runs two requests in order: it creates an order, then claims against that
 * order's id.
 */
package com.melnevex.tunwalai.android.data.repository.ebook

import com.melnevex.tunwalai.android.api.apiretro.EbookWriterAPIRetro
import com.melnevex.tunwalai.android.usecase.ebook_detail.model.EbookFreeClaimResult

private const val APP_ID = "TUNWALAI_202"

class EbookPurchaseRepositoryImpl(
    val service: EbookWriterAPIRetro,
) : EbookPurchaseRepository {

    override suspend fun createOrder(melnevexId: String, ebookId: Long): String {
        val res = service.createOrderEbookAsync(APP_ID, melnevexId, ebookId)
        // Only the order id is returned, converted to a String from whatever type the response
        // carries.
        return res.data.ebookOrderId.toString()
    }

    override suspend fun claimFree(melnevexId: String, ebookId: Long): EbookFreeClaimResult {
        // A free claim is made against a freshly created order
        val order = service.createOrderEbookAsync(APP_ID, melnevexId, ebookId).data
        val submit = service.claimFreeEbookAsync(APP_ID, melnevexId, order.ebookOrderId.toLong())
        val data = submit.data
        // The result reflects only the claim response, not the order response.
        return EbookFreeClaimResult(
            isSuccess = data.isSuccess,
            message = data.userMessage ?: "",
        )
    }
}
