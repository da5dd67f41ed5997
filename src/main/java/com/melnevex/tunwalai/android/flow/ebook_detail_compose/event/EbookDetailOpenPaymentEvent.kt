/*
 * Bundles the shared EBookDetailInfo and EBookPriceInfo models into one value; equality relies on
 * those types' own equals.
 */
package com.melnevex.tunwalai.android.flow.ebook_detail_compose.event

import com.melnevex.shared.models.ebook.EBookDetailInfo
import com.melnevex.shared.models.ebook.EBookPriceInfo

data class EbookDetailOpenPaymentEvent(
    val detail: EBookDetailInfo,
    val price: EBookPriceInfo,
) : EbookDetailEvent
