/*
 * Bundles an order id with an ebook's detail info and price info into one EbookDetailEvent, so
 * whatever handles it receives all three values together; data-class equality compares all three.
 */
package com.melnevex.tunwalai.android.flow.ebook_detail_compose.event

import com.melnevex.shared.models.ebook.EBookDetailInfo
import com.melnevex.shared.models.ebook.EBookPriceInfo

public data class EbookDetailPrepareExistingClaimEvent(
    val orderId: String,
    val detail: EBookDetailInfo,
    val price: EBookPriceInfo,
) : EbookDetailEvent
