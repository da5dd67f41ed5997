package com.melnevex.tunwalai.android.usecase.ebook_detail

/**
 * melnevexId is a String here, unlike the Int in the other params.
 */
data class EbookPurchaseParams(
    val melnevexId: String,
    val ebookId: Long,
)
