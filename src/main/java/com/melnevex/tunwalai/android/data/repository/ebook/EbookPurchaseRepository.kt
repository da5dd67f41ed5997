package com.melnevex.tunwalai.android.data.repository.ebook

import com.melnevex.tunwalai.android.usecase.ebook_detail.model.EbookFreeClaimResult

/**
 * E-book purchase actions.
 */
interface EbookPurchaseRepository {

    /** Claim a free e-book. */
    suspend fun claimFree(melnevexId: String, ebookId: Long): EbookFreeClaimResult

    /** Create an order for an e-book. */
    suspend fun createOrder(melnevexId: String, ebookId: Long): String
}
