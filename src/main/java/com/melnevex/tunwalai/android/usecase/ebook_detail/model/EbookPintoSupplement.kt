/*
 * Holds Pinto ebook nodes plus a separate total count; errorMessage defaults to null.
 */
package com.melnevex.tunwalai.android.usecase.ebook_detail.model

import com.melnevex.shared.models.pintoebooks.PintoNodeEbookDetail

data class EbookPintoSupplement(
    val items: List<PintoNodeEbookDetail>,
    val totalCount: Int,
    val errorMessage: String? = null,
)
